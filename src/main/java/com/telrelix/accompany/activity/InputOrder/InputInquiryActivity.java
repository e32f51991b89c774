/*
 * Collects an inquiry order and submits it. Hospital details arrive as a JSON string extra. The
 * patient and the department arrive as EventBus events posted while other screens are open, and
 * the service time comes from a date picker. Ticking the terms box fetches the terms text and
 * shows it in a dialog that cannot be closed for several seconds. The order button sends
 * everything through createOrder only when the box is ticked. On success the screen broadcasts
 * FinishActivity and opens the order details and payment screens.
 */
package com.telrelix.accompany.activity.InputOrder;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.HospitalDetailsActivity;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.LoginUtile;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InputInquiryActivity extends NoTtileActivity {
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.ed_need)
    FormEditText ed_need;
    String mJson;
    /**
     * Stays -1 until initData reads an id. While -1, the department list will not open.
     */
    int hospital_id = -1;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    /**
     * Chosen service time in epoch milliseconds. Zero means nothing has been picked, and
     * createOrder refuses to submit.
     */
    public long startl = 0;
    /**
     * Set only by the PatientBena event handler. While null, createOrder stops with a warning.
     */
    private PatientBena mPatientBena;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    /**
     * Static, but cleared when a new instance is created, so a department must be chosen on this
     * screen to pass the null check in createOrder.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Tracks the terms tick shown by iv_select. Submission requires it to be true.
     */
    boolean Select = false;
    /**
     * Empty unless the typed-hospital-name dialog supplied a name. Its value is prefixed to
     * serviceInquiry.
     */
    public String hospital_Name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_inquiry_order);
        mHospitalAbteilungBena = null;
        // Subscriptions are not sticky, so only events posted after this call reach the handlers.
        // They stay active until onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        mJson = getIntent().getStringExtra("mJson");
        // If hospitalName, hospitalIco or priceCent is missing, or neither id key exists, a
        // JSONException ends parsing early. Views after that point stay unset, and hospital_id may
        // stay -1.
        try {
            JSONObject jsonObject = new JSONObject(mJson);
            String hospitalName = jsonObject.getString("hospitalName");
            tv_name.setText(hospitalName);
            // hospitalId wins when present, with id as the fallback. For example, {"id":7} gives
            // hospital_id 7.
            if (jsonObject.has("hospitalId")) {
                hospital_id = jsonObject.getInt("hospitalId");
            } else {
                hospital_id = jsonObject.getInt("id");
            }
            String hospitalIco = jsonObject.getString("hospitalIco");
            Glide.with(this).load(hospitalIco).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);
            // The price is read as a string and shown as-is, with no unit conversion.
            Object priceCent = jsonObject.getString("priceCent");
            tv_orders.setText(String.valueOf(priceCent));

            if (jsonObject.has("serviceType")) {
                jsonObject.getInt("serviceType");
            }
            if (jsonObject.has("serviceName")) {
                String serviceName = jsonObject.getString("serviceName");
                tv_service_name.setText(serviceName);
            }
            // When the name contains this marker text, a dialog that cannot be dismissed asks for
            // the real hospital name.
            if (hospitalName.contains("其他医院")) {
                InputDialog.show(InputInquiryActivity.this, "提示", "请输入医院名", "确定")
                        .setCancelable(false).setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        // Backing out of the name dialog closes the whole screen, so the user
                        // cannot continue without a name.
                        finish();
                        return true;
                    }
                }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        // Returning true keeps the dialog open after the empty-input toast.
                        // Returning false lets it close once the name is stored and shown.
                        if (inputStr.equals("")) {
                            Toast.makeText(InputInquiryActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            hospital_Name = inputStr;
                            tv_name.setText(hospital_Name);
                            return false;
                        }
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginUtile.IsLogin(this);
    }

    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    @OnClick({R.id.fl_cancel, R.id.iv_select, R.id.tv_written, R.id.rl_name, R.id.rl_section, R.id.ll_orders, R.id.ll_introduce, R.id.rl_time})
    public void onViewClicked(View view) {
        // Every clickable id in the annotation is dispatched here by view id.
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.iv_select:
                // Only the change from unticked to ticked fetches and shows the terms. Select
                // flips after the icon change, so it then holds the new state.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.tv_written:
                SPUtils.getInstance().put("read", false);
                Intent intent1 = new Intent(this, WrittenActivity.class);
                startActivity(intent1);
                break;
            case R.id.rl_name:
                Intent intent = new Intent(this, SelectPatientActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_section:
                // Without a hospital id there is no department list to show, so a warning replaces
                // navigation.
                if (hospital_id == -1) {
                    TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent intent2 = new Intent(this, ListListActivity.class);
                intent2.putExtra("id", hospital_id);
                startActivity(intent2);
                break;

            case R.id.ll_orders:
                // The click proceeds only when Utils.isFastClick returns true. Then the terms tick
                // decides between submitting and a warning.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }

                break;
            case R.id.ll_introduce:
                Intent intent3 = new Intent(this, HospitalDetailsActivity.class);
                intent3.putExtra("id", hospital_id);
                startActivity(intent3);
                break;
            case R.id.rl_time:
                showTime();
                break;
        }
    }

    private void privacyPolicy() {
        Call<ResponseBody> call = RetofitManager.mRetrofitService.serviceClauseDeclare();
        // Only a 200 reply whose body.content parses leads to the dialog. Parse errors are logged,
        // and a network failure does nothing, so the tick stays set either way.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        final JSONObject json = new JSONObject(result);
                        JSONObject body = json.getJSONObject("body");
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
        View inflate = View.inflate(InputInquiryActivity.this, R.layout.layout_written, null);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        // Six seconds of ticks, one per second. The label shows whole seconds left via integer
        // division, so 4300 ms shows 4. The button stays disabled until onFinish re-enables it.
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String str = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读      " + str);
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
        // The dialog attaches to AppManager's current activity rather than this one. Because it is
        // not cancelable, only the tv_ok button closes it, and only once the countdown has enabled
        // it.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tv_ok = v.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    private void showTime() {
        // Formatting and re-parsing with this pattern drops seconds from the current time, giving
        // the base for the picker's range.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            Date date = formatter.parse(formatter.format(new Date(System.currentTimeMillis())));
            // The Date getters count years from 1900 and months from zero. Calendar.set also
            // expects zero-based months, so month passes through unchanged.
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // The earliest time is two hours from now. Calendar is lenient by default, so at 23:10
            // the hour 25 rolls over to 01:10 the next day.
            startDate.set(year, month, day, hours + 2, minutes, 0);
            XLog.tag("showTime").i("year:" + year
                    + "month:" + month
                    + "day:" + day
                    + "hours:" + hours
                    + "minutes:" + minutes);
            // Only the date fields are set, so the end keeps the current time of day, one year
            // ahead.
            endDate.set(year + 1, month, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePickerBuilder pvTime = new TimePickerBuilder(InputInquiryActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is shown in the same minute pattern. Its exact epoch value goes
                // to startl for submission.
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
                .setLineSpacingMultiplier(2.0F)
                .setTitleText("请选择服务时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false);
        TimePickerView build = pvTime.build();
        build.show();

    }

    private void createOrder() {
        // The checks run in order: patient, then time, then department. The first missing item
        // shows a warning and returns before any request. The map is then discarded.
        Map<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        params.put("patientId", mPatientBena.getId());
        if (startl == 0) {
            TipDialog.show(this, "请选择期望处理时间", TipDialog.TYPE.WARNING);
            return;
        }
        params.put("serviceTime", startl);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        params.put("abteilungId", mHospitalAbteilungBena.getId());
        String need = ed_need.getText().toString();
        // Trimming drops the leading space when no hospital name was typed. For example, "" and
        // "fever" give "fever".
        params.put("serviceInquiry", (hospital_Name + " " + need).trim());
        params.put("clientType", 1);
        params.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + (params));
        TipDialog show = WaitDialog.show(InputInquiryActivity.this, "请稍候...");
        Call<ResponseBody> call = RetofitManager.mRetrofitService.createOrderEnquiryDiagnosis(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // The wait dialog closes before parsing on any reply.
                    show.doDismiss();
                    // A 200 reply must carry body.orderInfoKey.id. Any other code shows a failure
                    // tip, and a missing key throws into the catch below.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + (result));
                        final JSONObject json = new JSONObject(result);
                        JSONObject body = json.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + (body));
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        final int id = orderInfoKey.getInt("id");
                        // This screen also subscribes to FinishActivity, so the post closes it
                        // along with any other subscribed screens.
                        EventBus.getDefault().post(new FinishActivity());
                        Intent intent1 = new Intent(InputInquiryActivity.this, OrderDetailsActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        // Started after the details screen, so the payment screen ends up on top.
                        Intent intent = new Intent(InputInquiryActivity.this, MoneyActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        finish();
                    } else {
                        TipDialog.show(InputInquiryActivity.this, "提交失败", TipDialog.TYPE.ERROR);
                    }
                } catch (Exception e) {
                    show.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                    TipDialog.show(InputInquiryActivity.this, "提交失败", TipDialog.TYPE.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure only closes the wait dialog, with no message shown.
                show.doDismiss();
            }
        });
    }

    /**
     * 接收  PatientBena
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena patientBena) {
        // Saves the patient for createOrder and replaces the placeholder text with the name in
        // dark colour.
        mPatientBena = patientBena;
        tv_name1.setText(patientBena.getName());
        tv_name1.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * 接收  HospitalAbteilungBena
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena hospitalAbteilungBena) {
        // Stored statically; a new instance of this screen clears it in onCreate.
        InputInquiryActivity.mHospitalAbteilungBena = hospitalAbteilungBena;
        // Shows the parent department name and the department name separated by a space.
        tv_Departments.setText(InputInquiryActivity.mHospitalAbteilungBena.getSuperName() + " " + InputInquiryActivity.mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * 接收  FinishActivity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity) {
        // Closes on any FinishActivity event, including the one this screen posts after a
        // successful order.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no handler runs after destruction.
        EventBus.getDefault().unregister(this);
    }
}
