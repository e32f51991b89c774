/*
 * Lets the user place an order for the service passed in the launching intent by choosing a
 * patient, a hospital from a server-fetched list and an expected time, adding free text, and
 * agreeing to the service terms. The choices are kept in fields (mPatientBena, hospital_id,
 * hospitalName, startl, Select). Picker callbacks, dialog callbacks and an EventBus subscriber
 * fill these fields, and createOrder validates them before calling createOrderErrand. On success
 * it posts FinishActivity, opens the order details and payment screens, and finishes itself.
 * EventBus registration in onCreate is paired with unregistration in onDestroy, so both subscriber
 * methods only receive events while this screen exists.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Holds all form state in instance fields. Nothing here saves it across recreation, so a recreated
 * activity starts with an empty form.
 */
public class FastInputReplaceOrderActivity extends NoTtileActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    /**
     * Stays null until a PatientBena event arrives; createOrder refuses to submit while it is
     * null.
     */
    private PatientBena mPatientBena;
    /**
     * Read from the "service" extra in initData; later supplies the service name, the serviceType
     * for the hospital query and the id passed to ServiceTypeShowActivity.
     */
    private HospitaServiceBena mHospitaServiceBena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_replace_order);
        // Registering here and unregistering in onDestroy keeps the PatientBena and FinishActivity
        // subscribers active for exactly this screen's lifetime.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * -1 is the "no hospital chosen" sentinel that createOrder checks; a menu pick replaces it
     * with the hospital's server id.
     */
    int hospital_id = -1;

    @Override
    protected void onResume() {
        super.onResume();
        LoginUtile.IsLogin(this);
    }

    private void initData() {
        // Precondition: the launching intent must carry a HospitaServiceBena under "service",
        // because every later click that reads mHospitaServiceBena depends on it.
        mHospitaServiceBena = (HospitaServiceBena) getIntent().getExtras().get("service");
        tv_service_name.setText(mHospitaServiceBena.getServiceName());

    }

    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23,
                Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    /**
     * Single dispatcher for every clickable view wired in the generated binding; each case either
     * opens another screen or a picker, or acts on the form state.
     */
    @OnClick({R.id.fl_cancel, R.id.ll_orders, R.id.rl_hospitalname, R.id.rl_name, R.id.tv_written, R.id.rl_time, R.id.iv_select, R.id.rl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_name:
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.tv_written:
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(FastInputReplaceOrderActivity.this, WrittenActivity.class));
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.ll_orders:
                if (Utils.isFastClick()) {
                    // Submission needs the terms checkbox (Select) to be ticked; otherwise only a
                    // warning tip is shown and no request is made.
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.iv_select:
                // Unticking only swaps the icon. Ticking also fetches and shows the terms text.
                // Select flips after the icon is updated, so it is read here as its old value.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.rl_type:
                Intent intent = new Intent(this, ServiceTypeShowActivity.class);
                intent.putExtra("mServiceId", mHospitaServiceBena.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Loads the hospitals for this service type and agency and shows them as a bottom menu;
     * picking one stores its id, shows its price and may prompt for a custom hospital name.
     */
    private void showHospitalnameList() {
        HashMap options = new HashMap();
        options.put("serviceType", mHospitaServiceBena.getServiceType());
        options.put("agencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.getHospitalSet(options).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The menu appears only for a 200 response that NetUtils.request
                            // accepts. Any other status, a rejected result or a network failure
                            // (empty onFailure) shows nothing to the user.
                            if (response.code() == 200) {
                                // The response body can be read only once, so the string is kept
                                // and reused for logging and parsing.
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                if (NetUtils.request(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("body");
                                    List<HospitalInfoBena> lists = new ArrayList<>();
                                    // Every element must have hospitalName, id, priceCent and
                                    // price; one missing key throws JSONException into the catch
                                    // below, and then no menu is shown at all.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject mJSONObject = jsonArray.getJSONObject(i);
                                        String name = mJSONObject.getString("hospitalName");
                                        int id = mJSONObject.getInt("id");
                                        String priceCent = mJSONObject.getString("priceCent");
                                        int price = mJSONObject.getInt("price");
                                        HospitalInfoBena mHospitalInfoBena = new HospitalInfoBena();
                                        mHospitalInfoBena.setHospitalName(name);
                                        mHospitalInfoBena.setId(id);
                                        mHospitalInfoBena.setPrice(price);
                                        mHospitalInfoBena.setPriceCent(priceCent);
                                        lists.add(mHospitalInfoBena);
                                    }
                                    // The same lists instance backs the adapter and the click
                                    // listener, so the menu index maps straight to the
                                    // HospitalInfoBena that was tapped.
                                    hospitalArrayAdapter adapter = new hospitalArrayAdapter(FastInputReplaceOrderActivity.this, lists);
                                    BottomMenu.show(FastInputReplaceOrderActivity.this, adapter,
                                            new OnMenuItemClickListener() {
                                                @Override
                                                public void onClick(String text, int index) {
                                                    HospitalInfoBena mHospitalInfoBena = lists.get(index);
                                                    hospital_id = mHospitalInfoBena.getId();
                                                    // Clears any custom name typed for an earlier pick,
                                                    // so it is not prepended to handItem for a newly
                                                    // chosen hospital.
                                                    hospitalName = "";
                                                    tv_hospitalname.setText(mHospitalInfoBena.getHospitalName());
                                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                                    String priceCent = mHospitalInfoBena.getPriceCent();
                                                    tv_orders.setText(FileUtils.StringSplit(priceCent));
                                                    // Choosing an entry whose name contains "其他医院" asks
                                                    // for the real hospital name. The dialog cannot be
                                                    // cancelled, and pressing back closes this whole
                                                    // screen instead of just the dialog.
                                                    if (mHospitalInfoBena.getHospitalName().contains("其他医院")) {
                                                        InputDialog.show(FastInputReplaceOrderActivity.this, "提示", "请输入医院名", "确定")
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
                                                                        // Empty input only shows a toast. A non-empty name
                                                                        // replaces the shown text and is kept in
                                                                        // hospitalName, which createOrder puts in front of
                                                                        // the free text.
                                                                        if (inputStr.equals("")) {
                                                                            Toast.makeText(FastInputReplaceOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                                            return true;
                                                                        }
                                                                        tv_hospitalname.setText(inputStr);
                                                                        hospitalName = inputStr;
                                                                        return false;
                                                                    }
                                                                });
                                                    }
                                                }
                                            }
                                    ).setTitle("请选择医院");
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                }
        );
    }

    /**
     * Terms-agreement flag, toggled by iv_select and required by the ll_orders submit branch.
     */
    boolean Select = false;

    /*
    获取服务协议
     */
    private void privacyPolicy() {
        // Runs only when the checkbox is ticked. A 200 response must contain body.content, which
        // is handed to showHint. Any other response or failure leaves the box ticked with no text
        // shown.
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject body = jsonObject.getJSONObject("body");
                                String text = body.getString("content");
                                showHint(text);
                            }
                        } catch (Exception e) {
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                }
        );

    }

    /**
     * 显示服务协议
     *
     * @param text
     */
    private void showHint(String text) {
        // The terms text and its confirm button both come from layout_written; tv_ok is the only
        // way to close the dialog because it is made non-cancelable below.
        View view = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(text);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // Counts down 6000 ms with a tick each second and keeps tv_ok disabled while showing the
        // whole seconds left. For example, 4300 ms left gives 4300 / 1000 = 4, shown as "4".
        // onFinish re-enables tv_ok, so the dialog can only be dismissed after the countdown ends.
        CountDownTimer mCountDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                String second = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读      " + second);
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
        // Shown on AppManager's current activity rather than on this instance. Only the tv_ok
        // listener dismisses it, because setCancelable(false) blocks back and outside taps.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false)
                .setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ).setAlign(BaseDialog.ALIGN.DEFAULT);

    }

    /**
     * Epoch milliseconds of the chosen expected time, set by the time picker; 0 means nothing has
     * been picked yet, which createOrder rejects.
     */
    public long startl = 0;
    /**
     * Custom hospital name typed for an "其他医院" entry, or "" for any listed hospital.
     */
    public String hospitalName = "";

    /*
    创建订单
     */
    private void createOrder() {

        HashMap options = new HashMap();
        options.put("signature", Constants.signature);
        // Checks run in order: time, then hospital, then patient. The first one that fails shows
        // its warning and returns before the wait dialog or the request is started, so at most one
        // tip appears.
        if (startl == 0) {
            TipDialog.show(this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        }
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("expectTime", startl);
        options.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        // The custom hospital name and the free text are joined with no separator. For example,
        // hospitalName "X" and text "Y" give "XY"; for a listed hospital hospitalName is "", so
        // only the text is sent.
        options.put("handItem", hospitalName + et_text.getText().toString());
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        // The wait dialog handle is captured by the callback so that every outcome can dismiss it.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderErrand(options).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("getPatient").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                // The wait dialog is dismissed here on a 200 response, in the
                                // else branch for any other status code, in the catch block, or in
                                // onFailure.
                                show.doDismiss();
                                String result = response.body().string();
                                XLog.tag("createOrder").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                // A 200 response must contain body.orderInfoKey.id. If either
                                // level is missing, the JSONException lands in the catch, which
                                // tells the user that the result is unknown rather than failed.
                                JSONObject body = jsonObject.getJSONObject("body");
                                XLog.tag("createOrder").i("jsonObject:" + body);
                                JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                                int id = orderInfoKey.getInt("id");
                                // Every FinishActivity subscriber receives this event, including
                                // relation in this class, which also finishes this screen.
                                EventBus.getDefault().post(new FinishActivity());
                                Intent mIntent = new Intent(FastInputReplaceOrderActivity.this, OrderDetailsActivity.class);
                                mIntent.putExtra("id", id);
                                startActivity(mIntent);

                                // MoneyActivity is started after OrderDetailsActivity, so it ends
                                // up on top, and leaving it returns to the order details.
                                Intent intent = new Intent(FastInputReplaceOrderActivity.this, MoneyActivity.class);
                                intent.putExtra("id", id);
                                startActivity(intent);
                                finish();

                            } else {
                                show.doDismiss();
                                TipDialog.show(FastInputReplaceOrderActivity.this, "下单失败，请稍后重试", TipDialog.TYPE.ERROR);
                            }
                        } catch (Exception e) {
                            show.doDismiss();
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                            TipDialog.show(FastInputReplaceOrderActivity.this, "下单结果未知，请先在订单列表中查看", TipDialog.TYPE.WARNING);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A transport failure only removes the wait dialog; no message tells the
                        // user that the order was not placed.
                        show.doDismiss();
                    }
                }
        );
    }

    /*
    可选时间范围：当前时间两小时后至一年后
     */
    private void showTime() {
        // The picker opens on the current moment, while the selectable range set below starts two
        // hours later.
        Calendar selectedDate = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Formatting and then parsing with "yyyy-MM-dd HH:mm" drops seconds and milliseconds,
            // so the lower bound starts on a whole minute.
            Date date_Min = formatter.parse(formatter.format(new Date(System.currentTimeMillis())));
            // Date.getYear counts from 1900 and getMonth is zero-based, which matches the month
            // argument that Calendar.set expects.
            int year = date_Min.getYear() + 1900;
            int month = date_Min.getMonth();
            int day = date_Min.getDate();
            int hours = date_Min.getHours();
            int minutes = date_Min.getMinutes();
            // Calendar is lenient by default, so an hour past 23 rolls over. For example, 23:30 on
            // the 31st sets hour 25, which normalises to 01:30 on the following day.
            minDate.set(year, month, day, hours + 2, minutes, 0);
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day
                    + "hours:" + hours + "minutes:" + minutes);
            // set(year, month, day) leaves the hour and minute from getInstance, so the upper
            // bound is roughly the current time of day one year later.
            maxDate.set(year + 1, month, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date1, View v) {
                //选中事件回调
                String time = formatter.format(date1);
                tv_time.setText(time);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // Stores the full epoch time of the picked date; seconds are hidden by the type
                // array, so the stored value depends only on the visible fields the user chose.
                startl = date1.getTime();
            }
        }).setDate(selectedDate)
                .setRangDate(minDate, maxDate)
                .setType(new boolean[]{true, true, true, true, true, false})// 默认全部显示 false为不显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier((float) 2)
                .setTitleText("请选择期望处理时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false)
                .build();
        build.show();
    }

    /*
         选择就诊人
          */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        mPatientBena = bena;
        tv_name.setText(bena.getName());
        tv_name.setTextColor(Color.parseColor("#FF333333"));
    }

    //销毁
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching this destroyed activity and keeps EventBus
        // from holding a reference to it.
        EventBus.getDefault().unregister(this);
    }
}
