/*
 * Collects an insurance-handling order (hospital, patient, expected time, insurer name, insurance
 * type, card number and a free-text need) and submits it to the server. onCreate registers with
 * EventBus, binds the views and reads the chosen service from the launching Intent. The hospital
 * comes from a server list in a bottom menu, the patient arrives as a PatientBena event, and the
 * time comes from a picker that stores epoch millis in startl. Submitting requires the agreement
 * box to be checked. createOrder then validates the fields in a fixed order and posts them; on
 * success it broadcasts update and finish events and opens the order-detail and payment screens.
 */
package com.telrelix.accompany.activity.FastInputOrder;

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
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.HospitalInfoBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FastInputInsuranceActivity extends NoTtileActivity {
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.et_insurance_name)
    FormEditText et_insurance_name;
    @BindView(R.id.ed_need)
    FormEditText ed_need;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_insurance_type)
    FormEditText et_insurance_type;
    @BindView(R.id.et_insurance_code)
    FormEditText et_insurance_code;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    /**
     * Sentinel -1 means no hospital has been picked yet; createOrder refuses to submit while it is
     * still -1, and a bottom-menu choice replaces it with the hospital's server id.
     */
    int hospital_id = -1;
    private HospitaServiceBena mHospitaServiceBena;
    /**
     * Epoch milliseconds of the chosen expected time; 0 means none chosen, which createOrder
     * treats as missing.
     */
    public long startl = 0;
    private PatientBena mPatientBena;
    /**
     * Tracks whether the service-clause box is checked; the icon swap and this flag are flipped
     * together in onViewClicked, and only a true value lets the order button reach createOrder.
     */
    boolean Select = false;
    /**
     * Holds a hospital name typed by hand after choosing the "其他医院" entry; createOrder prepends it
     * to the remark, so it stays empty unless that entry was used.
     */
    public String hospital_Name = "";
    int resultsType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_insurance_order);
        // Registered here and unregistered in onDestroy, so PatientBena and FinishActivity events
        // reach this screen for its whole lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(FastInputInsuranceActivity.this);
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The launching Intent is expected to carry a HospitaServiceBena under "service"; its
        // serviceType later filters the hospital list and its name labels the screen.
        mHospitaServiceBena = (HospitaServiceBena) bundle.get("service");

        tv_service_type.setText(mHospitaServiceBena.getServiceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the login check every time the screen returns to the foreground, not only on first
        // creation.
        LoginUtile.IsLogin(this);
    }

    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    @OnClick({R.id.fl_cancel, R.id.tv_written, R.id.rl_time, R.id.iv_select, R.id.rl_hospitalname, R.id.rl_name, R.id.ll_orders})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //取消
            case R.id.fl_cancel:
                finish();
                break;
            //签字
            case R.id.tv_written:
                // Resets the stored "read" flag to false before opening the signing screen.
                SPUtils.getInstance().put("read", false);
                Intent intent = new Intent(FastInputInsuranceActivity.this, WrittenActivity.class);
                startActivity(intent);
                break;
            //选择时间
            case R.id.rl_time:
                showTime();
                break;
            //选中服务条款同意书
            case R.id.iv_select:
                // Only the unchecked-to-checked transition fetches and shows the clause text, so
                // the clause dialog reappears each time the box is checked again; unchecking just
                // restores the empty icon.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            //选择医院名称
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            //选择就诊人/病人
            case R.id.rl_name:
                Intent intent1 = new Intent(FastInputInsuranceActivity.this, SelectPatientActivity.class);
                startActivity(intent1);
                break;
            //创建订单
            case R.id.ll_orders:
                // Utils.isFastClick gates repeated taps before the agreement check, so rapid
                // double taps are filtered before any dialog or request.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
        }

    }

    //获取医院列表数据
    private void showHospitalnameList() {
        // Sends the service type and agency id; the response is used only when the code is 200 and
        // NetUtils.request accepts the body text.
        HashMap map = new HashMap();
        map.put("serviceType", mHospitaServiceBena.getServiceType());
        map.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        RetofitManager.mRetrofitService.getHospitalSet(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray body = jsonObject.getJSONArray("body");
                            List<HospitalInfoBena> lists = new ArrayList<HospitalInfoBena>();
                            // Each array element must have hospitalName, id, priceCent and price;
                            // a missing key throws, the outer catch only logs it, and no menu is
                            // shown at all.
                            for (int i = 0; i < body.length(); i++) {
                                JSONObject bodyString = body.getJSONObject(i);
                                String hospitalName = bodyString.getString("hospitalName");
                                int id = bodyString.getInt("id");
                                String priceCent = bodyString.getString("priceCent");
                                int price = bodyString.getInt("price");
                                HospitalInfoBena mHospitalInfoBena = new HospitalInfoBena();
                                mHospitalInfoBena.setHospitalName(hospitalName);
                                mHospitalInfoBena.setId(id);
                                mHospitalInfoBena.setPrice(price);
                                mHospitalInfoBena.setPriceCent(priceCent);
                                lists.add(mHospitalInfoBena);
                            }
                            hospitalArrayAdapter adapter = new hospitalArrayAdapter(FastInputInsuranceActivity.this, lists);
                            // The menu index maps straight back into lists, so the adapter must
                            // present hospitals in the same order they were parsed.
                            BottomMenu.show(FastInputInsuranceActivity.this, adapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    HospitalInfoBena mHospitalInfoBena = lists.get(index);
                                    hospital_id = mHospitalInfoBena.getId();
                                    tv_hospitalname.setText(mHospitalInfoBena.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    String priceCent = mHospitalInfoBena.getPriceCent();
                                    // The price label comes from the string priceCent passed
                                    // through FileUtils.StringSplit, not from the integer price
                                    // field.
                                    tv_orders.setText(FileUtils.StringSplit(priceCent));
                                    // Any hospital whose name contains "其他医院" opens a
                                    // non-cancelable input dialog so the real name can be typed;
                                    // other hospitals need no extra step.
                                    if (mHospitalInfoBena.getHospitalName().contains("其他医院")) {
                                        InputDialog.show(FastInputInsuranceActivity.this, "提示", "请输入医院名", "确定")
                                                .setCancelable(false)
                                                .setOnBackClickListener(new OnBackClickListener() {
                                                    @Override
                                                    public boolean onBackClick() {
                                                        // Backing out of the name dialog closes the whole
                                                        // order screen rather than just the dialog.
                                                        finish();
                                                        return true;
                                                    }
                                                })
                                                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                                        // Empty input shows a toast and returns true;
                                                        // non-empty input updates the label and
                                                        // hospital_Name and returns false. hospital_id still
                                                        // holds the "其他医院" entry's id, so the typed name
                                                        // reaches the server only through the remark.
                                                        if (inputStr.equals("")) {
                                                            Toast.makeText(FastInputInsuranceActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                            return true;
                                                        } else {
                                                            tv_hospitalname.setText(inputStr);
                                                            hospital_Name = inputStr;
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
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // A network failure is silently ignored, so the user sees no menu and no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    //选中服务条款 获取协议内容
    private void privacyPolicy() {
        // Called each time the agreement box becomes checked; on a 200 response the text at
        // body.content is handed to showHint, and any parse error is only logged.
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(new Callback<ResponseBody>() {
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

    //显示服务条款提示
    private void showHint(String content) {
        View inflate = View.inflate(FastInputInsuranceActivity.this, R.layout.layout_written, null);
        TextView tv_text = (TextView) inflate.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = (TextView) inflate.findViewById(R.id.tv_ok);
        // Six-second countdown with one-second ticks; while running, the confirm button is
        // disabled and grey, and onFinish re-enables it with the normal background.
        CountDownTimer countDownTimer = new CountDownTimer(1000 * 6, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 4999 ms left shows "4".
                String time = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读" + "      " + time);
                tv_ok.setEnabled(false);
                tv_ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @Override
            public void onFinish() {
                tv_ok.setText("我已阅读");
                tv_ok.setEnabled(true);
                tv_ok.setBackgroundResource(R.drawable.background_bt);
            }
        };
        countDownTimer.start();
        // Shown on the app's current foreground activity and not cancelable, so the confirm
        // button, which stays disabled until the countdown ends, is the only way to dismiss it.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    //选择预约时间
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Builds and shows a picker limited to year, month, day, hour and minute. Its range starts two
     * hours from now and ends one year later; a choice writes the formatted text to tv_time and
     * the epoch millis to startl.
     */
    private void showTime() {
        TimePickerView pvTime;
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date date = new Date(System.currentTimeMillis());
        try {
            // Formatting and then re-parsing with the minute-precision pattern drops seconds and
            // milliseconds from the current time.
            date = formatter.parse(formatter.format(date));
            // Date getters give years since 1900 and zero-based months, so 1900 is added back; the
            // month stays zero-based, as Calendar.set expects.
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            int hours = date.getHours();
            int minutes = date.getMinutes();

            //设置起始时间（当前时间两小时后）
            startDate.set(year, month, day, hours + 2, minutes, 00);
            // Calendar is lenient by default, so the start set just above with hours + 2 rolls
            // over: at 22:30 it becomes 00:30 the next day. The end bound below replaces only
            // year, month and day, so it keeps the current time of day one year ahead.
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            //设置结束时间
            endDate.set(year + 1, month, day);
        } catch (ParseException e) {
            e.printStackTrace();

        }
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The same formatter is shared with showTime's truncation, so the label shows
                // minute precision, while startl keeps the picker's full Date value.
                String time = formatter.format(date);
                tv_time.setText(time);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)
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
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))//设置选中项的颜色
                .isCyclic(false)//是否循环滚动
                .build();
        // A new picker is built on every tap, so the range is recomputed from the current time
        // each time it opens.
        pvTime.show();

    }


    /**
     * 点击提交按钮 创建订单
     */
    private void createOrder() {

        // Checks run in a fixed order (hospital, patient, time, insurer name, type, card number);
        // the first missing value shows a warning and returns before any request or wait dialog.
        HashMap map = new HashMap();
        map.put("signature", Constants.signature);
        // The signature is added before validation, but an early return discards the map, so
        // nothing is sent.
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("patientId", mPatientBena.getId());
        if (startl == 0) {
            TipDialog.show(this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("expectTime", startl);
        String insuranceName = et_insurance_name.getText().toString().trim();
        if (insuranceName.isEmpty()) {
            TipDialog.show(this, "请输入保险公司名称", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("insureName", insuranceName);
        String insuranceType = et_insurance_type.getText().toString().trim();
        if (insuranceType.isEmpty()) {
            TipDialog.show(this, "请输入保险险种", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("insureType", insuranceType);
        String insuranceCode = et_insurance_code.getText().toString().trim();
        if (insuranceCode.isEmpty()) {
            TipDialog.show(this, "请输入保险卡号", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("insureCardNo", insuranceCode);
        // The remark is the hand-typed hospital name followed directly by the need text, with no
        // separator; with no typed name it is just the need text.
        map.put("remark",hospital_Name+ ed_need.getText().toString());
        map.put("clientType", 1);
        map.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + map);
        TipDialog show = WaitDialog.show(FastInputInsuranceActivity.this, "请稍候...");
        // The wait dialog is dismissed on 200, on a non-200 response, on a parse exception and on
        // failure.
        RetofitManager.mRetrofitService.createOrderInsure(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only code 200 is parsed; the order id is read from body.orderInfoKey.id, and
                    // a missing key throws into the catch below.
                    if (response.code() == 200) {
                        show.doDismiss();
                        String string = response.body().string();
                        XLog.tag("createOrder").i("result:" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // Posts an order-list update event and a FinishActivity event; because
                        // this screen subscribes to FinishActivity too, relation here also
                        // requests finish.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());
                        // OrderDetailsActivity is started before MoneyActivity, so the payment
                        // screen is on top and going back from it lands on the order details.
                        Intent intent = new Intent(FastInputInsuranceActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        Intent intent1 = new Intent(FastInputInsuranceActivity.this, MoneyActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        finish();
                    } else {
                        show.doDismiss();
                        TipDialog.show(FastInputInsuranceActivity.this, "创建订单失败", TipDialog.TYPE.ERROR);
                    }
                } catch (Exception e) {
                    // A 200 response that fails to parse only dismisses the wait dialog and logs;
                    // unlike a non-200 code, it shows no error tip.
                    show.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }


            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure the wait dialog closes with no message shown.
                show.doDismiss();
            }
        });

    }


    //选中就诊人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        // Stores whichever patient event arrives last; createOrder reads its id as patientId and
        // rejects submission while this is still null.
        this.mPatientBena = mPatientBena;
        tv_name.setText(mPatientBena.getName());
    }

    // 收到结束事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        // Any posted FinishActivity closes this screen, including the one this screen posts after
        // a successful order.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching this screen after destruction, matching the
        // registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
