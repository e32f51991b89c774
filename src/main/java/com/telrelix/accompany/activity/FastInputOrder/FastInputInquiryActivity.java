/*
 * Collects the fields of a quick inquiry order (service, hospital, department, patient, service
 * time and a free-text need) and submits them to create an order. The service comes from the
 * launching intent. The hospital is picked from a bottom menu loaded over the network, while the
 * patient and the department arrive later as EventBus events. Loading a new hospital list clears
 * any chosen department, because the department screen is opened per hospital. Submitting needs
 * the terms checkbox ticked, checks the fields in a fixed order and, on success, opens
 * OrderDetailsActivity and MoneyActivity and then finishes.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.HospitalAbteilungBena;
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

/**
 * 闪电订单询价单
 */
public class FastInputInquiryActivity extends NoTtileActivity {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    /**
     * Static, so every instance shares it and it outlives this activity. It is set by the
     * HospitalAbteilungBena subscriber and set back to null whenever a hospital list response
     * arrives. Null means no department is chosen, and createOrder then refuses to submit.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    /**
     * Stays null until a PatientBena event arrives; createOrder stops with a warning while it is
     * null.
     */
    private PatientBena mPatientBena;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    /**
     * -1 means no hospital has been chosen yet. Both the department row and createOrder check for
     * it before doing anything.
     */
    int hospital_id = -1;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    /**
     * Read from the intent in initData; its serviceType filters the hospital query.
     */
    private HospitaServiceBena mHospitaServiceBena;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.ed_need)
    FormEditText ed_need;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Epoch milliseconds of the picked service time, sent as serviceTime. 0 means nothing has been
     * picked yet.
     */
    public long startl = 0;
    /**
     * State of the terms checkbox; the order button only calls createOrder while it is true.
     */
    boolean Select = false;
    /**
     * Hospital name typed for an "其他医院" entry, otherwise empty; it is prefixed to serviceInquiry.
     */
    public String hospitalName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_inquiry_order);
        // Paired with the unregister in onDestroy, so the three @Subscribe methods only receive
        // events while this activity exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Precondition: the activity must be started with a HospitaServiceBena extra under
        // "service", or the calls below throw.
        Bundle bundle = getIntent().getExtras();
        mHospitaServiceBena = (HospitaServiceBena) bundle.get("service");
        tv_service_name.setText(mHospitaServiceBena.getServiceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the login check each time the activity returns to the foreground, not only on
        // creation.
        LoginUtile.IsLogin(this);
    }

    private void initView() {
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23,
                Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    @OnClick({R.id.rl_time, R.id.rl_section, R.id.rl_name, R.id.ll_orders, R.id.fl_cancel,
            R.id.rl_hospitalname, R.id.tv_written, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_time://服务时间
                showTime();
                break;
            case R.id.rl_section://科室
                // The department screen is opened for one hospital id, so a hospital must be
                // chosen first.
                if (hospital_id == -1) {
                    TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent intent = new Intent(this, ListListActivity.class);
                intent.putExtra("id", hospital_id);
                startActivity(intent);

                break;
            case R.id.rl_name://姓名
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.ll_orders://订单
                // The order is only attempted when Utils.isFastClick returns true; otherwise the
                // tap does nothing.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.fl_cancel://关闭
                finish();
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.tv_written:
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
            case R.id.iv_select:
                // Flips the checkbox. Only the off-to-on change also fetches and shows the service
                // terms.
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
     * Requests hospitals for this service type and agency, then offers them in a bottom menu.
     * Choosing one sets hospital_id, the shown name and the price. A name containing "其他医院" also
     * asks the user to type the real hospital name.
     */
    private void showHospitalnameList() {
        Map<String, Object> options = new HashMap<>();
        options.put("serviceType", mHospitaServiceBena.getServiceType());
        options.put("agencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.getHospitalSet(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> rootResponse) {
                try {
                    if (rootResponse.code() == 200) {
                        String result = rootResponse.body().string();
                        // Any department chosen before belongs to the previous hospital list, so
                        // it is cleared as soon as a 200 response arrives, even before the body is
                        // checked.
                        mHospitalAbteilungBena = null;
                        tv_Departments.setText("请选择科室");
                        tv_Departments.setTextColor(Color.parseColor("#8E939F"));
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // Only when NetUtils.request accepts the result is the body parsed and the
                        // menu shown; otherwise nothing visible happens.
                        if (NetUtils.request(result)) {
                            JSONArray result4 = new JSONObject(result).getJSONArray("body");
                            List<HospitalInfoBena> list = new ArrayList<>();
                            for (int i = 0; i < result4.length(); i++) {
                                JSONObject itemJSON = result4.getJSONObject(i);
                                String hospitalName = itemJSON.getString("hospitalName");
                                int id = itemJSON.getInt("id");
                                String priceCent = itemJSON.getString("priceCent");
                                int price = itemJSON.getInt("price");
                                HospitalInfoBena mHospitalInfoBena = new HospitalInfoBena();
                                mHospitalInfoBena.setHospitalName(hospitalName);
                                mHospitalInfoBena.setId(id);
                                mHospitalInfoBena.setPrice(price);
                                mHospitalInfoBena.setPriceCent(priceCent);
                                list.add(mHospitalInfoBena);
                            }
                            hospitalArrayAdapter mArrayAdapter = new hospitalArrayAdapter(FastInputInquiryActivity.this, list);
                            BottomMenu menu = BottomMenu.show(FastInputInquiryActivity.this, mArrayAdapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The adapter was built from this same list, so the menu index
                                    // selects the matching HospitalInfoBena.
                                    HospitalInfoBena mHospitalInfoBena1 = list.get(index);
                                    hospital_id = mHospitalInfoBena1.getId();
                                    // Clears any typed name from an earlier "其他医院" choice, so it
                                    // is not carried into serviceInquiry for a listed hospital.
                                    hospitalName = "";
                                    tv_hospitalname.setText(mHospitalInfoBena1.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    String priceCent = mHospitalInfoBena1.getPriceCent();
                                    tv_orders.setText(FileUtils.StringSplit(priceCent));
                                    if (mHospitalInfoBena1.getHospitalName().contains("其他医院")) {
                                        // The dialog is not cancelable, so the user must either
                                        // enter a name or leave the screen with back.
                                        InputDialog.show(FastInputInquiryActivity.this, "提示", "请输入医院名",
                                                "确定").setCancelable(false).setOnBackClickListener(new OnBackClickListener() {
                                            @Override
                                            public boolean onBackClick() {
                                                // Back in this dialog closes the whole activity, not
                                                // just the dialog.
                                                FastInputInquiryActivity.this.finish();
                                                return true;
                                            }
                                        }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                                // An empty entry shows a toast and returns true,
                                                // which by this dialog library's convention keeps
                                                // the dialog open for another try. A non-empty entry
                                                // returns false and is stored.
                                                if (inputStr.equals("")) {
                                                    Toast.makeText(FastInputInquiryActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                    return true;
                                                }
                                                tv_hospitalname.setText(inputStr);
                                                hospitalName = inputStr;
                                                return false;
                                            }
                                        });
                                    }
                                }
                            });
                            menu.setTitle("请选择医院");
                        }
                    }
                } catch (Exception e) {
                    // A missing key or non-JSON body makes org.json throw. It is only logged here,
                    // so no menu appears.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // Network failures are ignored; the user sees no menu and no message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the service terms text from body.content and passes it to showHint. Non-200 codes
     * and parse errors only produce a log line.
     */
    private void privacyPolicy() {
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> rootResponse) {
                XLog.tag("buyOrderPage").i("code:" + rootResponse.code());
                try {
                    if (rootResponse.code() == 200) {
                        String result = rootResponse.body().string();
                        JSONObject json = new JSONObject(result);
                        JSONObject result4 = json.getJSONObject("body");
                        String content = result4.getString("content");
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
     * Shows the terms in a dialog that cannot be cancelled. Its button stays disabled for a
     * six-second countdown, so the dialog can only be closed after that wait.
     */
    private void showHint(String content) {
        View view = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(content);
        final TextView tv_ok = view.findViewById(R.id.tv_ok);
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated by the division: for example, 5400 ms shows 5.
                String s = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读      " + s);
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
        // The dialog is attached to whichever activity AppManager reports as current. tv_ok, which
        // the timer enables, is the only way to dismiss it.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View view) {
                view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /**
     * Opens a date-time picker limited to the window between startDate and endDate. The picked
     * time is shown in tv_time and stored in startl.
     */
    private void showTime() {
        final SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Earliest selectable time is two hours from now, latest is one year ahead
        try {
            Date today = new Date(System.currentTimeMillis());
            // Formatting and then parsing with the minute pattern drops seconds and milliseconds,
            // so the lower bound starts on a whole minute.
            String s1 = s.format(today);
            Date date = s.parse(s1);
            // Date.getYear counts from 1900 and getMonth is zero-based, which matches the
            // zero-based month that Calendar.set expects.
            int year = date.getYear() + 1900;
            int moth = date.getMonth();
            int day = date.getDate();
            int hours = date.getHours();
            int munlter = date.getMinutes();
            // Calendar is lenient by default, so an hour past 23 rolls into the next day: at
            // 23:10, hours + 2 = 25 becomes 01:10 the following day.
            startDate.set(year, moth, day, hours + 2, munlter, 0);
            XLog.tag("showTime").i("year:" + year + "month:" + moth + "day:" + day + "hours:" + hours + "minutes:" + munlter);
            // Only year, month and day are set here, so endDate keeps the current time of day
            // taken from Calendar.getInstance.
            endDate.set(year + 1, moth, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String format = s.format(date);
                tv_time.setText(format);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // This is the millisecond value sent as serviceTime; a non-zero value marks a time
                // as chosen.
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2f)
                .setTitleText("请选择服务时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false);
        pvTime.build().show();
    }

    /**
     * Checks hospital, patient, time and department in that order. The first missing one shows a
     * warning and returns before any request is sent. After that it adds the free-text inquiry and
     * fixed fields and posts the order.
     */
    private void createOrder() {
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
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
        options.put("serviceTime", startl);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("abteilungId", mHospitalAbteilungBena.getId());

        // Example: hospitalName "" and need "fever" give " fever", which trims to "fever". A typed
        // hospital "X" with no need gives "X".
        options.put("serviceInquiry", (hospitalName + " " + ed_need.getText().toString()).trim());
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        // The map is copied without the signature, so the signature is never written to the log
        // while the real request still carries it.
        Map<String, Object> logOptions = new HashMap<>(options);
        logOptions.remove("signature");
        XLog.tag("createOrder").i("options:" + logOptions);
        // The wait dialog is dismissed on every response path below, including the failure
        // callback.
        TipDialog mWaitDialog = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderEnquiryDiagnosis(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> rootResponse) {
                XLog.tag("getPatient").i("code:" + rootResponse.code());
                try {
                    mWaitDialog.doDismiss();
                    if (rootResponse.code() == 200) {
                        String result = rootResponse.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject json = new JSONObject(result);
                        JSONObject body = json.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // Subscribers to FinishActivity are told to close, and that includes
                        // relation() in this class.
                        EventBus.getDefault().post(new FinishActivity());
                        Intent intent = new Intent(FastInputInquiryActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        // Started after OrderDetailsActivity, so MoneyActivity is the one on top
                        // when this activity finishes.
                        Intent intent1 = new Intent(FastInputInquiryActivity.this, MoneyActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        finish();
                    }
                } catch (Exception e) {
                    mWaitDialog.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                    TipDialog.show(FastInputInquiryActivity.this, "提交失败", TipDialog.TYPE.ERROR);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Only the wait dialog is closed; no error message is shown for a network failure.
                mWaitDialog.doDismiss();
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
    public void HospitalAbteilungBena(HospitalAbteilungBena mHospitalAbteilungBena) {
        FastInputInquiryActivity.mHospitalAbteilungBena = mHospitalAbteilungBena;
        tv_Departments.setText(FastInputInquiryActivity.mHospitalAbteilungBena.getSuperName() + " " +
                FastInputInquiryActivity.mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity activity) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
