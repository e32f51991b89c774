/*
 * Collects the details of a pick-up-results order for the hospital service passed in the launching
 * intent, then submits it to the server. The hospital list, the result types and the service
 * clause text are each fetched asynchronously through Retrofit and parsed from the JSON "body"
 * field. The user's choices are kept in fields (hospital_id, resultsType, startl, hospitalName,
 * mPatientBena, mAddressBena) that createOrder reads later. Patient and address arrive as EventBus
 * events after the user returns from the selection screens, so the activity stays registered from
 * onCreate to onDestroy. On a successful order it posts FinishActivity, opens the order details
 * and payment screens, and finishes.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectAddressActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.AddressBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.HospitalInfoBena;
import com.telrelix.accompany.event.ImageBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.ItemTextAdapter;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastInputSendOrderActivity extends NoTtileActivity {
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_orders)
    TextView tv_orders;

    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.et_name)
    FormEditText et_name;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    private HospitaServiceBena mHospitaServiceBena;
    /**
     * Id of the chosen hospital, where -1 means none has been chosen yet; createOrder refuses to
     * proceed while it is still -1.
     */
    int hospital_id = -1;
    /**
     * Id of the chosen result type from the showgoods list, where -1 means none has been chosen;
     * it is also used to preselect an item when the grid is reopened.
     */
    int resultsType = -1;
    @BindView(R.id.et_text)
    FormEditText et_text;
    /**
     * Expected handling time in epoch milliseconds, taken from the picker; 0 means no time has
     * been picked and blocks createOrder.
     */
    public long startl = 0;
    /**
     * Filled only by the PatientBena event subscriber; null until a patient has been chosen.
     */
    private PatientBena mPatientBena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_send_order);
        // Registration lets the PatientBena, AddressBena and FinishActivity subscribers below
        // receive events for as long as the activity exists; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Binding has to happen before initView and initData, because both touch bound views
        // (rl_type, tv_service_name), which are null until bound.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * TODO 获取数据
     */
    private void initData() {
        // Precondition: the launching intent must carry a HospitaServiceBena under "service".
        // getExtras() returns null when the intent has no extras, so starting this screen without
        // it fails here.
        mHospitaServiceBena = (HospitaServiceBena) getIntent().getExtras().get("service");
        tv_service_name.setText(mHospitaServiceBena.getServiceName());

        // These static lists are replaced with new empty lists each time an instance is created.
        qr_lists = new ArrayList<>();
        bar_lists = new ArrayList<>();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every resume, including each return from the patient, address
        // and clause screens.
        LoginUtile.IsLogin(this);


    }

    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    /**
     * TODO 初始化控件
     */
    private void initView() {
        // Gives the service-type row a white fill and a translucent shadow; the numeric arguments
        // go to ShadowDrawable as they are.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23,
                Color.parseColor("#1C7E99D6"), 14, 0, 4);

    }

    /**
     * One handler serves every bound clickable view and dispatches on the view id.
     */
    @OnClick({R.id.fl_cancel,R.id.rl_type,R.id.rl_hospitalname, R.id.ll_orders, R.id.tv_written, R.id.iv_select,
            R.id.rl_name, R.id.rl_address, R.id.rl_time, R.id.rl_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_type:
                Intent intent2=new Intent(this, ServiceTypeShowActivity.class);
                // Hands the current service's id to ServiceTypeShowActivity under the key
                // "mServiceId".
                intent2.putExtra("mServiceId",mHospitaServiceBena.getId());
                startActivity(intent2);
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.ll_orders:
                // The order is created only when Utils.isFastClick() returns true and the terms
                // box is ticked; otherwise a warning asks the user to agree first.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.tv_written:
                // Resets the "read" preference to false before opening the terms screen.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
            case R.id.rl_name:
                // The patient and address screens return their choice as EventBus events handled
                // by the subscribers at the end of the class, not through an activity result.
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.rl_address:
                startActivity(new Intent(this, SelectAddressActivity.class));
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.rl_goods:
                showgoods();
                break;
            case R.id.iv_select:
                // Ticking the box also fetches and shows the clause text, while unticking only
                // changes the icon; Select is flipped after the icon is updated.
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

//医院
private void showHospitalnameList() {
    // The hospital list is scoped by the service's type and the fixed agency id.
    Map<String, Object> options = new HashMap<>();
    options.put("serviceType", mHospitaServiceBena.getServiceType());
    options.put("agencyId", Constants.accompanyAgencyId);
    Call<ResponseBody> repos = RetofitManager.mRetrofitService.getHospitalSet(options);
    repos.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                // The bottom menu appears only on HTTP 200 with NetUtils.request returning true;
                // any other response, and onFailure, show nothing at all.
                if (response.code() == 200) {
                    String result = response.body().string();
                    XLog.tag("buyOrderPage").i("result:" + result);
                    boolean request = NetUtils.request(result);
                    if (request) {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray array = jsonObject.getJSONArray("body");
                        List<HospitalInfoBena> lists = new ArrayList<>();
                        // Each element must have hospitalName, id, priceCent and price. A missing
                        // key makes getString/getInt throw, which is caught below, so no menu is
                        // shown.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            String name = jsonObject1.getString("hospitalName");
                            int id = jsonObject1.getInt("id");
                            String priceCent = jsonObject1.getString("priceCent");
                            int price = jsonObject1.getInt("price");
                            HospitalInfoBena bena = new HospitalInfoBena();
                            bena.setHospitalName(name);
                            bena.setId(id);
                            bena.setPrice(price);
                            bena.setPriceCent(priceCent);
                            lists.add(bena);
                        }

                        hospitalArrayAdapter adapter = new hospitalArrayAdapter(FastInputSendOrderActivity.this, lists);
                        BottomMenu.show(FastInputSendOrderActivity.this, adapter, new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int position) {
                                // The position indexes the same list the adapter was built from.
                                HospitalInfoBena bena = (HospitalInfoBena) lists.get(position);
                                hospital_id = bena.getId();
                                // Clears any custom name typed earlier, so that picking a listed
                                // hospital does not carry an old name into the order remark.
                                hospitalName = "";
                                tv_hospitalname.setText(bena.getHospitalName());
                                tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));

                                String priceCent = bena.getPriceCent();
                                // The order button's label is derived from the hospital's
                                // priceCent string through FileUtils.StringSplit.
                                tv_orders.setText(FileUtils.StringSplit(priceCent));
                                // Hospitals whose name contains "其他医院" prompt for a typed name.
                                // The dialog cannot be cancelled, and pressing back finishes this
                                // whole screen rather than only closing the dialog.
                                if (bena.getHospitalName().contains("其他医院")) {
                                    InputDialog.show(FastInputSendOrderActivity.this, "提示", "请输入医院名", "确定").
                                            setCancelable(false).setOnBackClickListener(new OnBackClickListener() {
                                        @Override
                                        public boolean onBackClick() {
                                            finish();
                                            return true;
                                        }
                                    }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                            // Empty input shows a toast and returns true;
                                            // non-empty input replaces the label and is stored in
                                            // hospitalName. createOrder prepends it to the remark,
                                            // so "A医院" with the note "急" becomes "A医院急".
                                            if (inputStr.equals("")) {
                                                Toast.makeText(FastInputSendOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                return true;
                                            } else {
                                                tv_hospitalname.setText(inputStr);
                                                hospitalName = inputStr;
                                                return false;
                                            }
                                        }
                                    });
                                }
                            }
                        }).setTitle("请选择医院");
                    }
                }
            } catch (Exception e) {
                // JSON or IO errors are only logged; the user sees no message.
                XLog.tag("bannerItems").i("e:" + e.getMessage());
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    });

}

    /**
     * Shows a sample image in a cancellable dialog that is full width and wraps its height: the QR
     * drawable when i is 0 and the bar-code drawable for any other value.
     */
    public void showImage(int i) {
        View view = View.inflate(this, R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        if (i == 0) {
            Glide.with(this).load(getResources().getDrawable(R.drawable.ico_qr_test)).into(iv_code);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.ico_bar_test)).into(iv_code);
        }
        CustomDialog.show(this, view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setFullScreen(false).setCancelable(true).
                setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2)).
                setAlign(BaseDialog.ALIGN.DEFAULT);

    }

    /**
     * True while the terms box is ticked; this is the gate for createOrder in onViewClicked.
     */
    boolean Select = false;

    /**
     * Fetches the clause text from body.content and passes it to showHint; non-200 responses and
     * failures show nothing.
     */
    private void privacyPolicy() {
        Call<ResponseBody> repos = RetofitManager.mRetrofitService.serviceClauseDeclare();
        repos.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject body = jsonObject.getJSONObject("body");

                        String content = body.getString("content");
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

    private void showHint(String content) {
        View view = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        // A 6 s countdown that ticks every second. Each tick shows the whole seconds left by
        // integer division, so 5400 ms remaining shows "5".
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int l = (int) (millisUntilFinished / 1000);
                String s = String.valueOf(l);
                tv_ok.setText("请仔细阅读      " + s);
                // Disabling the button on every tick keeps it unusable until onFinish turns it
                // back on and changes its label and background.
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        }.start();

        // The dialog is attached to AppManager's current activity instead of this one, and it
        // cannot be cancelled. It closes only through tv_ok, which stays disabled until the
        // countdown ends.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).
                setCustomLayoutParams(new RelativeLayout.LayoutParams(-2, -2)).
                setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * TODO 物品
     */
    private void showgoods() {
        // Loads the selectable result types; non-200 responses and failures leave the grid
        // unshown.
        Call<ResponseBody> repos = RetofitManager.mRetrofitService.getPickUpResultsTypeSet();
        repos.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray array = jsonObject.getJSONArray("body");
//                        子类型列表
                        View view = View.inflate(FastInputSendOrderActivity.this, R.layout.layout_goods, null);
                        GridView gview = view.findViewById(R.id.gview);
                        List<GoodsBean> lists = new ArrayList<>();
                        // Each element needs id, name and sortNum; a missing key throws and is
                        // caught, so no dialog appears.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            int id = jsonObject1.getInt("id");
                            String name = jsonObject1.getString("name");
                            int sortNum = jsonObject1.getInt("sortNum");
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.setId(id);
                            goodsBean.setName(name);
                            goodsBean.setSortNum(sortNum);
                            lists.add(goodsBean);
                        }

                        final ItemTextAdapter adapter = new ItemTextAdapter(FastInputSendOrderActivity.this, lists);
                        gview.setAdapter(adapter);

                        // Passes the stored result-type id to the adapter to preselect an item
                        // when a choice already exists.
                        if (resultsType != -1) {
                            adapter.setSelectItem(resultsType);
                        }

                        CustomDialog.show(FastInputSendOrderActivity.this, view, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v1) {

                                gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // A tap marks the item by position, shows its name, stores
                                        // its id in resultsType for createOrder, and closes the
                                        // bottom dialog.
                                        adapter.setSelectItem(i);

                                        tv_goods.setText(((GoodsBean) lists.get(i)).getName());
                                        tv_goods.setTextColor(Color.parseColor("#333333"));
                                        resultsType = ((GoodsBean) lists.get(i)).getId();
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setFullScreen(false)
                                .setCustomLayoutParams(new RelativeLayout.LayoutParams(-1, -2))
                                .setAlign(BaseDialog.ALIGN.BOTTOM);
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
     * TODO 选择时间
     */
    private void showTime() {

        // Minute-level format; the same formatter also renders the picked time into tv_time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            // Formatting and then parsing drops seconds and milliseconds, so 14:07:35.812 becomes
            // 14:07:00.
            String str = formatter.format(new Date(System.currentTimeMillis()));
            Date date = formatter.parse(str);
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();

            int hours = date.getHours();
            int minutes = date.getMinutes();

            // The earliest selectable time is two hours from now. Calendar is lenient by default,
            // so the hour overflows into the next day: at 23:10 the hour becomes 25, which gives
            // 01:10 on the following day.
            startDate.set(year, month, day, hours + 2, minutes, 0);
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            // The range ends one year ahead on the same date; the hour and minute remain those
            // from Calendar.getInstance().
            endDate.set(year + 1, month, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String currenttime = formatter.format(date);
                tv_time.setText(currenttime);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // Stores the picked time as epoch milliseconds; any picked time makes startl
                // non-zero, which satisfies the check in createOrder.
                startl = date.getTime();
            }
        }).setDate(selectedDate).setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false}).setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false).setDividerColor(Color.parseColor("#ffffff")).setLineSpacingMultiplier(2f)
                .setTitleText("请选择期望处理时间").isAlphaGradient(true).setItemVisibleCount(6).setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999")).setContentTextSize(18).setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF")) // 设置选中项文字颜色
                .isCyclic(false).build();  //是否循环滚动

        pickerView.show();

    }

    /**
     * Custom hospital name typed for the "其他医院" entry; it is empty otherwise and is prepended to
     * the remark.
     */
    public String hospitalName = "";
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    /**
     * Filled only by the AddressBena event subscriber; null until an address has been chosen.
     */
    private AddressBena mAddressBena;

    /**
     * TODO 开始查询
     */
    private void createOrder() {
        // The checks run in a fixed order: hospital, patient, time, address, result type. The
        // first missing value shows a warning tip and returns before any request is sent.
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("hospitalId", hospital_id);
        if (mPatientBena==null){
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        if (startl == 0) {
            TipDialog.show(this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("expectTime", startl);
        if (mAddressBena==null){
            TipDialog.show(this, "请选择收件信息", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientUsualAddressId", mAddressBena.getId());
        if (resultsType == -1) {
            TipDialog.show(this, "请选择报告信息", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("resultsType", resultsType);
        // The remark is the custom hospital name followed directly by the free-text note, with no
        // separator.
        options.put("remark", hospitalName + et_text.getText().toString());
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);

        // The wait dialog is dismissed on 200, on a non-200 response, on an exception and on a
        // network failure.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        Call<ResponseBody> repos = RetofitManager.mRetrofitService.createOrderPickUpResults(options);
        repos.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        show.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);

                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);

                        // The new order's id is read from body.orderInfoKey.id; if the key is
                        // missing, the exception goes to the catch below.
                        JSONObject info = body.getJSONObject("orderInfoKey");
                        int id = info.getInt("id");
                        // This activity subscribes to FinishActivity too, so the post reaches
                        // relation() here as well as any other subscribers. The two screens are
                        // started in order, so MoneyActivity ends up on top of
                        // OrderDetailsActivity.
                        EventBus.getDefault().post(new FinishActivity());
                        Intent intent = new Intent(FastInputSendOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id",id);
                        startActivity(intent);


                        Intent intent1 = new Intent(FastInputSendOrderActivity.this, MoneyActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);

                        finish();

                    } else {
                        show.doDismiss();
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
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so a destroyed instance receives no further events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        this.mPatientBena=mPatientBena;
        tv_name1.setText(mPatientBena.getName());
        tv_name1.setTextColor(Color.parseColor("#FF333333"));


    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(AddressBena mAddressBena) {
        this.mAddressBena=mAddressBena;
        tv_address_name.setText(mAddressBena.getNickName()+"  "+mAddressBena.getPhone());
        tv_address_name.setTextColor(Color.parseColor("#FF333333"));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity) {
        finish();
    }

    /**
     * Static lists shared by every instance of this activity and replaced with new empty lists in
     * initData.
     */
    public static List<ImageBena> qr_lists,bar_lists;


}
