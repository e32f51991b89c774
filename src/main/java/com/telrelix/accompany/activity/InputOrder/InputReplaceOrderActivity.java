/*
 * Lets the user fill in and submit a proxy errand order for one hospital. onCreate sets the
 * layout, registers with EventBus, binds views and fills the header from the JSON in the launching
 * intent. Clicks reach onViewClicked and set up three inputs: the terms tick in Select, the
 * expected time in startl and the patient in mPatientBena, which arrives through an EventBus
 * subscriber. createOrder checks those fields, posts the order with Retrofit and, on success,
 * opens the order details and payment screens and closes this one. The activity stays registered
 * on the bus until onDestroy.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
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
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述: 输入代填单
 */
public class InputReplaceOrderActivity extends NoTtileActivity {
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Patient delivered by the PatientBena subscriber; null until one arrives, and createOrder
     * refuses to submit while it is null.
     */
    private PatientBena mPatientBena;
    /**
     * Hospital id taken from the launch JSON; it is sent with the order and passed to the hospital
     * details screen.
     */
    int hospital_id;
    /**
     * Expected handling time in epoch milliseconds, set by the time picker; 0 means nothing has
     * been chosen, and createOrder stops on it.
     */
    public long startl = 0;
    /**
     * Whether the service terms box is ticked; it is flipped on each iv_select click and must be
     * true before an order attempt.
     */
    boolean Select = false;

    private int mServiceType = -1;
    /**
     * Hospital name typed into the input dialog for the catch-all hospital entry; otherwise it
     * stays empty and adds nothing to the handled item text in createOrder.
     */
    public String hospital_Name = "";

    /**
     * The layout must be set before ButterKnife.bind, because the binding searches the window's
     * decor view and throws on any missing required view; initView and initData then rely on the
     * bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_replace_order);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Reads the JSON string extra "mJson" and fills the hospital name, icon, price and service
     * name. getString and getInt throw JSONException on a missing key, so the first absent
     * required key ends the method through the catch and leaves the later views unfilled.
     */
    private void initData() {
        String json = getIntent().getStringExtra("mJson");
        try {
            JSONObject jsonObject = new JSONObject(json);
            String hospitalName = jsonObject.getString("hospitalName");
            tv_hospital_name.setText(hospitalName);

            // Prefers the hospitalId key and otherwise takes the object's own id as the hospital
            // id; for example {"id":7} gives hospital_id 7.
            if (jsonObject.has("hospitalId")) {
                hospital_id = jsonObject.getInt("hospitalId");
            } else {
                hospital_id = jsonObject.getInt("id");
            }

            String hospitalIco = jsonObject.getString("hospitalIco");
            Glide.with(this).load(hospitalIco).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);

            String priceCent = jsonObject.getString("priceCent");
            tv_orders.setText(priceCent);

            // When serviceType is present, hospitalId is read again and must also exist, or the
            // catch ends initialization at this point.
            if (jsonObject.has("serviceType")) {
                mServiceType = jsonObject.getInt("serviceType");
                hospital_id = jsonObject.getInt("hospitalId");
            }
            if (jsonObject.has("serviceName")) {
                String serviceName = jsonObject.getString("serviceName");
                tv_service_type.setText(serviceName);
            }
            // For the catch-all hospital entry, the user must type a hospital name before going
            // on; the dialog can't be cancelled, and pressing back closes the whole activity.
            if (hospitalName.contains("其他医院")) {
                InputDialog.show(this, "提示", "请输入医院名", "确定")
                        .setCancelable(false)
                        .setOnBackClickListener(new OnBackClickListener() {
                            @Override
                            public boolean onBackClick() {
                                finish();
                                return true;
                            }
                        })
                        .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                // Returning true keeps the dialog open, so empty input shows a
                                // toast and waits; non-empty input is stored in hospital_Name and
                                // shown in the header, and returning false lets the dialog close.
                                if (inputStr.equals("")) {
                                    Toast.makeText(InputReplaceOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                    return true;
                                } else {
                                    hospital_Name = inputStr;
                                    tv_hospital_name.setText(hospital_Name);
                                }
                                return false;
                            }
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    /**
     * Single handler for every clickable view wired by the ViewBinding class, which wraps each one
     * in a debouncing listener; it branches on the view id.
     */
    @OnClick({R.id.rl_name, R.id.fl_cancel, R.id.iv_select, R.id.ll_orders, R.id.tv_written, R.id.rl_time, R.id.ll_introduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.iv_select:
                // Ticking the box also fetches and shows the terms text, while unticking only
                // swaps the icon; Select is flipped after either branch.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.ll_introduce:
                Intent intent = new Intent(this, HospitalDetailsActivity.class);
                intent.putExtra("id", hospital_id);
                startActivity(intent);
                break;
            case R.id.ll_orders:
                // Nested if: an order attempt only happens when Utils.isFastClick() returns true,
                // and then only if the terms are accepted.
                if (Utils.isFastClick())
                    if (Select) {
                        //跳转
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                break;
            case R.id.rl_name:
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.tv_written:
                // Resets the stored "read" flag to false before opening the terms page.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
        }
    }

    /**
     * Fetches the service clause with Retrofit and passes body.content to showHint. Only HTTP 200
     * is handled, parse errors are only logged, and a network failure does nothing, so the tick
     * stays set without any dialog.
     */
    private void privacyPolicy() {
        Call<ResponseBody> data = RetofitManager.mRetrofitService.serviceClauseDeclare();
        data.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject query = jsonObject.getJSONObject("body");
                        String content = query.getString("content");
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
     * Shows the clause text in a non-cancellable custom dialog whose confirm button stays disabled
     * for the six-second countdown. The timer starts before the dialog is shown, and only the
     * confirm button, once enabled, dismisses the dialog.
     */
    private void showHint(String info) {

        View views = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = ((TextView) views.findViewById(R.id.tv_text));
        tv_text.setText(info);
        TextView tv_ok = (TextView) views.findViewById(R.id.tv_ok);
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {

            //定时过程
            @Override
            public void onTick(long l) {
                // Remaining seconds, truncated toward zero: with 4,300 ms left the button shows 4.
                String time = String.valueOf((int) (l / 1000));
                tv_ok.setText("请仔细阅读      " + time);
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            //定时完成
            @Override
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        };
        countDownTimer.start();
        // The dialog is shown on AppManager's current activity rather than on this one; onBind
        // attaches dismissal to tv_ok inside the inflated view.
        CustomDialog myDiyDialog = CustomDialog.show(AppManager.getAppManager().currentActivity(), views, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        myDiyDialog.setFullScreen(false)
                .setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Builds the errand order map and posts it. The time is checked first and the patient second,
     * and either missing value stops before any request is made. The wait dialog is dismissed on
     * every outcome, including exceptions and network failure.
     */
    private void createOrder() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        if (startl == 0) {
            TipDialog.show(InputReplaceOrderActivity.this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("expectTime", startl);
        }
        options.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(InputReplaceOrderActivity.this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        } else {
            options.put("patientId", mPatientBena.getId());
        }
        // handItem joins the typed hospital name directly with the text field, with no separator;
        // for example "A" and "B" become "AB".
        options.put("handItem", hospital_Name + et_text.getText().toString());
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + options);
        TipDialog tipDialog = WaitDialog.show(InputReplaceOrderActivity.this, "请稍候...");
        Call<ResponseBody> data = RetofitManager.mRetrofitService.createOrderErrand(options);
        data.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Non-200 responses dismiss the wait dialog and show an error tip.
                    if (response.code() == 200) {
                        tipDialog.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject query = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + query);
                        // The new order id comes from body.orderInfoKey.id; a missing key throws
                        // into the catch, which only dismisses the dialog and logs.
                        JSONObject orderInfoKey = query.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");

                        // The FinishActivity event also reaches this activity's own relation
                        // subscriber and any other subscriber to it. The two starts leave the
                        // payment screen on top of the order details screen.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());
                        Intent intent = new Intent(InputReplaceOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        Intent intent2 = new Intent(InputReplaceOrderActivity.this, MoneyActivity.class);
                        intent2.putExtra("id", id);
                        startActivity(intent2);
                        finish();
                    } else {
                        tipDialog.doDismiss();
                        TipDialog.show(InputReplaceOrderActivity.this, "下单失败，请稍后重试", TipDialog.TYPE.ERROR);
                    }
                } catch (Exception e) {
                    tipDialog.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                tipDialog.doDismiss();
            }
        });
    }

    /* 时间操作 */
    private void showTime() {
        //日期格式为yyyy-MM-dd HH:mm
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        // All three calendars start at now: selectedDate stays there as the picker's initial
        // position, while startDate and endDate are overwritten below.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();


        //起始时间
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            // Formatting and re-parsing with the minute pattern drops the seconds. The earliest
            // selectable time is two hours ahead: 14:37:45 gives 16:37, and 23:10 gives 01:10 the
            // next day because the lenient Calendar rolls hour 25 over. endDate sets only year,
            // month and day, so its time of day stays at the moment of the call, one year ahead.
            Date date = format.parse(format.format(curDate));
            XLog.tag("showTime").i("year:" + (date.getYear() + 1900) + "month:" + date.getMonth() + "day:" + date.getDate() + "hours:" + date.getHours() + "minutes:" + date.getMinutes());
            startDate.set(date.getYear() + 1900, date.getMonth(), date.getDate(), date.getHours() + 2, date.getMinutes(), 0);
            //结束时间为一年后
            endDate.set(date.getYear() + 1901, date.getMonth(), date.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On selection, the chosen moment is shown in the same minute format and stored in startl
        // as epoch milliseconds; the type array shows year through minute and hides seconds.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String toMie = format.format(date);

                tv_time.setText(toMie);//显示
                tv_time.setTextColor(Color.parseColor("#FF333333"));//字体颜色
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择期望处理时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)//显示几个条目
                .setOutSideColor(Color.parseColor("#ffffff"))//外部背景色
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)//字体大小
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false)// 选项是否可循环滚动
                .build();
        pvTime.show();
    }


    /**
     * 就诊人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena event) {
        // Any PatientBena posted on the bus replaces the current patient; delivery on the main
        // thread allows the views to be updated directly.
        mPatientBena = event;
        tv_name.setText(mPatientBena.getName());
        tv_name.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * Closes this screen when a FinishActivity event arrives, including the one that createOrder
     * posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in onCreate, so the bus stops delivering events to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
