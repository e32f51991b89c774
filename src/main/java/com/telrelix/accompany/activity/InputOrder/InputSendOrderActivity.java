/*
 * Collects the details for a results pick-up order and submits it to the server. The hospital
 * header comes from a JSON string extra. The patient and address arrive as EventBus events. The
 * result type comes from a server-fetched grid dialog, the expected time from a date picker, and
 * consent from a terms checkbox that first forces the user through a timed reading dialog. Each
 * choice is stored in a field. createOrder checks those fields in a fixed order and sends them,
 * then opens the order details and payment screens. A successful submit also posts FinishActivity,
 * which closes this screen through its own subscriber.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.HospitalDetailsActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.event.AddressBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.ImageBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.ItemTextAdapter;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form state lives in plain fields written by click handlers, network callbacks and EventBus
 * subscribers, and createOrder reads it. All of them run on the main thread: Retrofit's Android
 * callbacks and ThreadMode.MAIN are both main-thread.
 */
public class InputSendOrderActivity extends NoTtileActivity {

    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.et_text)
    FormEditText et_text;
    /**
     * Null until a PatientBena event arrives; createOrder refuses to submit while it is null.
     */
    private PatientBena mPatientBena;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    /**
     * Epoch milliseconds of the picked expected time; 0 means nothing has been picked yet, and
     * createOrder checks for that.
     */
    public long startl = 0;
    /**
     * Terms checkbox state, flipped by each tap on iv_select; the submit button only calls
     * createOrder while this is true.
     */
    boolean Select = false;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    /**
     * Null until an AddressBena event arrives; createOrder requires it.
     */
    private AddressBena mAddressBena;
    String mJson;
    /**
     * Taken from "hospitalId" when the JSON has it, otherwise from "id"; sent with the order and
     * passed to the hospital details screen.
     */
    int hospital_id;
    /**
     * Stays empty unless the user types a name into the hospital prompt; it is prefixed to the
     * order remark.
     */
    public String hospital_Name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_send_order);
        EventBus.getDefault().register(this);
        // Binding must happen before initData, which writes into the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }



    /**
     * Static, so these lists belong to the class rather than this screen; each initData replaces
     * them with empty lists.
     */
    public static List<ImageBena> qr_lists;
    public static List<ImageBena> bar_lists;

    private void initData() {
        qr_lists = new ArrayList<>();
        bar_lists = new ArrayList<>();
        mJson = getIntent().getStringExtra("mJson");
        // getString and getInt throw JSONException for a missing key. The catch below then skips
        // the rest of the setup, so fields after the failing key stay unset.
        try {
            JSONObject mJson_ = new JSONObject(mJson);
            String hospitalName = mJson_.getString("hospitalName");
            tv_hospital_name.setText(hospitalName);
            // Example: {"hospitalId":7,"id":3} gives 7, and {"id":3} gives 3.
            if (mJson_.has("hospitalId")) {
                hospital_id = mJson_.getInt("hospitalId");
            } else {
                hospital_id = mJson_.getInt("id");
            }
            String hospitalIco = mJson_.getString("hospitalIco");
            Glide.with(InputSendOrderActivity.this).load(hospitalIco).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);

            // Shown exactly as received; no unit conversion is applied.
            String priceCent = mJson_.getString("priceCent");
            tv_orders.setText(priceCent);

            if (mJson_.has("serviceType")) {
                int serviceType = mJson_.getInt("serviceType");
            }
            if (mJson_.has("serviceName")) {
                String serviceName = mJson_.getString("serviceName");
                tv_service_type.setText(serviceName);
            }
            // Any hospital name containing this text makes the user type the real name before
            // going on.
            if (hospitalName.contains("其他医院")) {
                // The prompt cannot be cancelled, and its back handler closes the whole screen, so
                // the user either enters a name or leaves.
                InputDialog.show(this, "提示", "请输入医院名", "确定").setCancelable(false)
                        .setOnBackClickListener(new OnBackClickListener() {
                            @Override
                            public boolean onBackClick() {
                                finish();
                                return true;
                            }
                        })
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inptuText) {
                                // Returning true keeps the prompt open, so an empty entry only
                                // shows a toast; returning false lets it close after the name is
                                // stored.
                                if (inptuText.equals("")) {
                                    Toast.makeText(InputSendOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                    return true;
                                } else {
                                    hospital_Name = inptuText;
                                    tv_hospital_name.setText(hospital_Name);
                                }

                                return false;
                            }
                        })
                ;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for every tappable row. Selections that need data from elsewhere either open
     * another screen or fetch from the server first.
     */
    @OnClick({R.id.fl_cancel, R.id.rl_name, R.id.iv_select, R.id.rl_address, R.id.rl_goods, R.id.rl_time, R.id.ll_orders, R.id.ll_introduce, R.id.tv_written})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_introduce:
                Intent mIntent = new Intent(this, HospitalDetailsActivity.class);
                mIntent.putExtra("id", hospital_id);
                startActivity(mIntent);
                break;
            case R.id.ll_orders:
                // Submission is gated first by Utils.isFastClick() and then by the terms flag.
                // Tapping with the terms unticked shows a warning and sends nothing.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }

                }
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.rl_goods:
                showgoods();
                break;
            case R.id.rl_address:
                startActivity(new Intent(this, SelectAddressActivity.class));
                break;
            case R.id.rl_name:
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.tv_written:
                // Resets the stored "read" flag to false before the terms page opens.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
            case R.id.iv_select:
                // Ticking also fetches the declaration text and shows the timed reading dialog;
                // unticking only swaps the icon.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
        }
    }

    /**
     * Shows a cancellable, full-width dialog with a sample image: type 0 loads the QR sample
     * drawable, any other value loads the barcode sample.
     */
    public void showImage(int type) {
        View view = View.inflate(InputSendOrderActivity.this, R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        if (type == 0) {
            Glide.with(InputSendOrderActivity.this).load(getResources().getDrawable(R.drawable.ico_qr_test)).into(iv_code);
        } else {
            Glide.with(InputSendOrderActivity.this).load(getResources().getDrawable(R.drawable.ico_bar_test)).into(iv_code);
        }


        CustomDialog.show(this, view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        }).setFullScreen(false).setCancelable(true).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * 隐私权限
     */
    private void privacyPolicy() {
        // Only a 200 response shows the dialog. Parse errors are logged, and network failures are
        // ignored, so the checkbox stays ticked even if no text appears.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.serviceClauseDeclare();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject mResponse = new JSONObject(result);
                        JSONObject mBody = mResponse.getJSONObject("body");
                        String content = mBody.getString("content");
                        showHint(content);
                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a non-cancellable dialog whose only exit is the OK button, and a countdown keeps that
     * button disabled for the first six seconds.
     */
    private void showHint(String hint) {
        View view = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(hint);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        // Runs for 6000 ms with ticks every 1000 ms. Each tick shows the remaining whole seconds,
        // truncated by the integer division: 4987 ms remaining shows 4.
        CountDownTimer mCountDownTimer = new CountDownTimer(6000, 1000) {
            //定时回调，每秒回调一次onTick()，第一次会立即调用
            @Override
            public void onTick(long millisUntilFinished) {//形参millisUntilFinished是剩余时长
                millisUntilFinished = millisUntilFinished / 1000;
                String fen = String.valueOf((int) (millisUntilFinished)); ////设置tv显示的内容
                tv_ok.setText("请仔细阅读      " + fen);
                // Disabled again on every tick so the button can only become usable in onFinish.
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override //倒计时的总时间完毕时会调用
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        };
        mCountDownTimer.start();//计时器开始

        // Shown on the activity AppManager reports as current, not necessarily this one. Because
        // it is not cancellable, the enabled OK button is the only way to close it.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * Id of the chosen result type, with -1 meaning none. It is used to preselect the grid item
     * and is required by createOrder.
     */
    int resultsType = -1;

    /**
     * Fetches the result-type list again on every open and shows it as a bottom-aligned grid
     * dialog, in the order the server returns it.
     */
    private void showgoods() {
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getPickUpResultsTypeSet();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject mResponse = new JSONObject(result);
                        JSONArray mBody = mResponse.getJSONArray("body");
                        View view = View.inflate(InputSendOrderActivity.this, R.layout.layout_goods, null);
                        GridView gview = view.findViewById(R.id.gview);

                        List<GoodsBean> lists = new ArrayList<>();
                        for (int i = 0; i < mBody.length(); i++) {
                            // Every item must have id, name and sortNum. One missing key throws,
                            // the whole dialog is skipped, and the error is only logged.
                            JSONObject jsonObject = mBody.getJSONObject(i);
                            int id = jsonObject.getInt("id");
                            String name = jsonObject.getString("name");
                            int sortNum = jsonObject.getInt("sortNum");
                            GoodsBean mGoodsBean = new GoodsBean();
                            mGoodsBean.setId(id);
                            mGoodsBean.setName(name);
                            mGoodsBean.setSortNum(sortNum);
                            lists.add(mGoodsBean);
                        }
                        ItemTextAdapter adapter = new ItemTextAdapter(InputSendOrderActivity.this, lists);
                        gview.setAdapter(adapter);
                        if (resultsType != -1) {
                            // resultsType holds the item id; the adapter selects by position
                            for (int position = 0; position < lists.size(); position++) {
                                if (lists.get(position).getId() == resultsType) {
                                    adapter.setSelectItem(position);
                                }
                            }
                        }

                        CustomDialog.show(InputSendOrderActivity.this, view, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // A tap updates the adapter highlight, the label text and
                                        // colour, and resultsType by item id, then closes the
                                        // dialog.
                                        adapter.setSelectItem(position);
                                        tv_goods.setText(lists.get(position).getName());
                                        tv_goods.setTextColor(Color.parseColor("#333333"));
                                        resultsType = lists.get(position).getId();
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setFullScreen(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.BOTTOM);
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Opens a minute-precision picker limited to the range from two hours ahead of now to one year
     * ahead.
     */
    private void showTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // Formatting and then parsing back drops the seconds and milliseconds: 14:37:52.300
            // becomes 14:37:00.
            String time = formatter.format(new Date(System.currentTimeMillis()));
            Date date = formatter.parse(time);

            // Date.getYear counts from 1900, and getMonth is zero-based, which is what
            // Calendar.set expects.
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // Calendar is lenient by default, so an hour past 23 rolls forward: at 23:10 the hour
            // becomes 25 and the start is 01:10 the next day.
            int hours1 = hours + 2;
            startDate.set(year, month, day, hours1, minutes, 0);

            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            // Only the date fields are set here, so the end keeps the current clock time from
            // getInstance, one year ahead.
            endDate.set(year + 1, month, day);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }

        TimePickerView pvTime = new TimePickerBuilder(InputSendOrderActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = formatter.format(date);
                tv_time.setText(time);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // Stored as epoch milliseconds, which createOrder sends unchanged as expectTime.
                startl = date.getTime();
            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择期望处理时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .setTextColorOut(Color.parseColor("#999999"))
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    //创建订单
    private void createOrder() {
        // Fields are added to the map as each check passes. The checks run in order: patient,
        // time, address, result type. The first missing one shows a warning and returns before any
        // request is made.
        HashMap<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        options.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        if (startl == 0) {
            TipDialog.show(this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("expectTime", startl);
        if (mAddressBena == null) {
            TipDialog.show(this, "请选择收件信息", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientUsualAddressId", mAddressBena.getId());
        if (resultsType == -1) {
            TipDialog.show(this, "请选择报告信息", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("resultsType", resultsType);
        // The typed hospital name and the note are joined with no separator, so "A" and "note"
        // give "Anote"; with no typed name the remark is just the note.
        options.put("remark", hospital_Name + et_text.getText().toString());
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + options);

        // The wait dialog is dismissed on every response, on a parse error, or on a network
        // failure.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        Call<ResponseBody> call = RetofitManager.mRetrofitService.createOrderPickUpResults(options);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only HTTP 200 counts as success; any other code shows the failure tip.
                    if (response.code() == 200) {
                        show.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject mResponse = new JSONObject(result);
                        JSONObject mBody = mResponse.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + mBody);
                        // The new order's id is read from body.orderInfoKey.id and passed to both
                        // screens opened below.
                        JSONObject orderInfoKey = mBody.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // This activity also subscribes to FinishActivity. In MAIN mode a post
                        // made on the main thread is delivered directly, so this screen is
                        // finished here as well.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());
                        Intent mIntent = new Intent(InputSendOrderActivity.this, OrderDetailsActivity.class);
                        mIntent.putExtra("id", id);
                        startActivity(mIntent);


                        // Started after the details screen so the payment screen sits on top, with
                        // the details screen under it.
                        Intent intent = new Intent(InputSendOrderActivity.this, MoneyActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        finish();

                    } else {
                        show.doDismiss();
                        TipDialog.show(InputSendOrderActivity.this, "订单创建失败，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                } catch (Exception e) {
                    show.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                show.doDismiss();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        this.mPatientBena = mPatientBena;
        tv_name1.setText(mPatientBena.getName());
        tv_name1.setTextColor(Color.parseColor("#FF333333"));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(AddressBena mAddressBena) {
        this.mAddressBena = mAddressBena;

        tv_address_name.setText(mAddressBena.getNickName() + "  " + mAddressBena.getPhone());
        tv_address_name.setTextColor(Color.parseColor("#FF333333"));

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; after this no subscriber here receives events.
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

    }

}
