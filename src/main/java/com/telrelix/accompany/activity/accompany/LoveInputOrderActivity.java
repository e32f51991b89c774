/*
 * Collects the details of a care-service order, checks them and submits them to the server, then
 * opens AccompanyMoneyActivity with the ids the server returns. On start it labels the service
 * type from the intent and loads the self-care options, which fill task_id, id1, id2 and take. The
 * hospital list, the terms text and the order all come from Retrofit calls whose callbacks write
 * back into the activity's fields. The patient and the department are picked on other screens and
 * come back as EventBus events, so the activity is registered with EventBus from onCreate until
 * onDestroy. Submitting needs the consent box ticked and each required field set; the first
 * missing field shows a warning and stops the request.
 */
package com.telrelix.accompany.activity.accompany;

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
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.HospitalInfoBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.IDCard;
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
 * 陪诊下单
 */
public class LoveInputOrderActivity extends NoTtileActivity {
    /**
     * ButterKnife fills these view fields in onCreate; they are null until ButterKnife.bind has
     * run.
     */
    @BindView(R.id.et_bed)
    FormEditText et_bed;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.take1)
    TextView take1;
    @BindView(R.id.take2)
    TextView take2;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * hospital_id stays -1 until a hospital is picked from the list, and both the department row
     * and createOrder treat -1 as "no hospital yet". task_id is the id of the "自理能力" group and
     * forms the left half of serviceChaperone.
     */
    int hospital_id = -1, task_id;
    /**
     * Static, so it is not reset when a new instance is created and holds whatever an earlier
     * instance left. It is set by the HospitalAbteilungBena event and cleared when a hospital is
     * picked, and createOrder will not submit while it is null.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Start time in epoch milliseconds from the time picker; 0 means no time has been chosen yet,
     * and createOrder checks for that value.
     */
    public long startl = 0;
    /**
     * Consent checkbox state; it is flipped on each iv_select tap, and ll_orders submits only
     * while it is true.
     */
    boolean Select = false;
    /**
     * Free-text name typed after choosing "其他医院". It is cleared on every hospital pick and put in
     * front of the note in orderDescribe.
     */
    public String hospitalName = "";
    /**
     * take is the chosen self-care option id and keeps 2 until the options load and set it to id1;
     * number is the service day count and cannot go below 1; id1 and id2 are the ids of "自理" and
     * "半自理"; duration holds the index picked in showDuration.
     */
    int duration = 0, take = 2, number = 1, id1, id2;
    /**
     * Set only by the PatientBena event; while it is null, createOrder stops with a warning.
     */
    private PatientBena mPatientBena;
    /**
     * Both values come from intent extras in initData and default to 0 when the extra is missing.
     */
    private int mServiceId;
    private int mServiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind so that the bound views exist, and
        // binding must come before initView and initData, which use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_hospital_order);
        // Registered here and unregistered in onDestroy; between those calls the three @Subscribe
        // methods receive patient, department and finish events.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, including after
        // SelectPatientActivity or ListListActivity closes.
        LoginUtile.IsLogin(this);
    }

    /**
     * Maps the service_type code to its label; a code not listed leaves the label unchanged but
     * still loads the options.
     */
    private void initData() {
        mServiceId = getIntent().getIntExtra("service_id", 0);
        mServiceType = getIntent().getIntExtra("service_type", 0);
        switch (mServiceType) {
            case 5:
                tv_service_type.setText("爱心陪护");
                break;
            case 6:
                tv_service_type.setText("医养陪护");
                break;
            case 7:
                tv_service_type.setText("术后陪护");
                break;
            case 8:
                tv_service_type.setText("产后陪护");
                break;
            case 9:
                tv_service_type.setText("特需护理");
                break;
            // Code 18 hides take2, so only the "自理" choice can be tapped. It loads the options and
            // returns early so that the shared call at the end does not send a second request.
            case 18:
                tv_service_type.setText("12小时护理");
                take2.setVisibility(View.GONE);
                getChaperoneNatureSet();
                return;
            case 19:
                tv_service_type.setText("重症护理");
                break;
        }
        // Every other code, including unknown ones, reaches this single request.
        getChaperoneNatureSet();
    }


    /**
     * 自理能力
     */
    private void getChaperoneNatureSet() {
        // Asks the server for the option groups of mServiceId. On Android, Retrofit runs the
        // callback on the main thread, so the fields are written there.
        HashMap<String, Object> options = new HashMap<>();
        options.put("serviceId", mServiceId);
        RetofitManager.mRetrofitService.getChaperoneNatureSet(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only an HTTP 200 body that NetUtils.request accepts is read. Any other
                    // outcome, including an empty onFailure, leaves task_id, id1 and id2 at 0 and
                    // take at 2.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("body");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemObject = jsonArray.getJSONObject(i);
                                String name = itemObject.getString("name");
                                // Groups are matched by exact name; if several share the name, the
                                // last one's values are kept.
                                if (name.equals("自理能力")) {
                                    task_id = itemObject.getInt("id");
                                    JSONArray jsonArray1 = itemObject.getJSONArray("childrenList");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        String name1 = jsonObject1.getString("name");
                                        // Setting take to id1 as well means a form where the
                                        // choice is never tapped submits the "自理" option.
                                        if (name1.equals("自理")) {
                                            id1 = jsonObject1.getInt("id");
                                            take = id1;
                                        }
                                        // id2 is only stored here; a tap on take2 copies it into
                                        // take.
                                        if (name1.equals("半自理")) {
                                            id2 = jsonObject1.getInt("id");
                                        }
                                    }


                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse error is only logged, and fields assigned before the exception keep
                    // their values.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initView() {
        // Gives the service-type card a white rounded background with a soft shadow.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    @OnClick({R.id.fl_cancel, R.id.rl_name, R.id.ll_orders, R.id.rl_section, R.id.iv_add, R.id.iv_subtract, R.id.rl_time, R.id.rl_duration, R.id.rl_hospitalname, R.id.take1, R.id.take2, R.id.iv_select, R.id.tv_written, R.id.rl_type})
    public void onViewClicked(View view) {
        // One handler serves every view listed in @OnClick and picks the action from the view id.
        switch (view.getId()) {
            case R.id.rl_type:
                // The service id is passed under the key "mServiceId", not under the "service_id"
                // key this activity reads.
                Intent intent2 = new Intent(LoveInputOrderActivity.this, AccompanyServiceShowTypeActivity.class);
                intent2.putExtra("mServiceId", mServiceId);
                startActivity(intent2);
                break;
            case R.id.tv_written:
                // The "read" preference is set to false before AccompanyWrittenActivity opens.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(LoveInputOrderActivity.this, AccompanyWrittenActivity.class));
                break;
            case R.id.iv_select:
                // Ticking the box fetches the terms and shows them; unticking only changes the
                // icon. Select is flipped after the branch, so the branch tests the old state.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.take1:
                // take1 and take2 swap their selected and unselected styles. If the options have
                // not loaded yet, id1 and id2 are still 0 and take becomes 0.
                take = id1;
                take1.setBackgroundResource(R.drawable.background_take_order);
                take1.setTextColor(Color.parseColor("#FFFFFF"));
                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take2:
                take = id2;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));
                take2.setBackgroundResource(R.drawable.background_take_order);
                take2.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.rl_duration:
                showDuration();
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.rl_name:
                startActivity(new Intent(LoveInputOrderActivity.this, SelectPatientActivity.class));
                break;
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_orders:
                // The order is created only when Utils.isFastClick() returns true and the consent
                // box is ticked; otherwise the consent warning appears.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.rl_section:
                // Departments belong to a hospital, so ListListActivity receives hospital_id under
                // "id". The chosen department comes back as a HospitalAbteilungBena event.
                if (hospital_id == -1) {
                    TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent intent = new Intent(LoveInputOrderActivity.this, ListListActivity.class);
                intent.putExtra("id", hospital_id);
                startActivity(intent);
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.iv_subtract:
                // Enforces a minimum of one day: at 1 the tap does nothing, while iv_add has no
                // upper limit in this handler.
                if (number >= 2) {
                    number--;
                    tv_number.setText(number + "");
                }
                break;
            case R.id.iv_add:
                number++;
                tv_number.setText(number + "");
                break;
        }
    }

    /**
     * Three fixed choices, so duration becomes 0 for "12小时", 1 for "夜间" and 2 for "24小时".
     */
    private void showDuration() {
        List<String> list = new ArrayList<>();
        list.add("12小时");
        list.add("夜间");
        list.add("24小时");
        BottomMenu.show(this, list, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tv_duration.setText(text);
                duration = index;
            }
        }).setTitle("请选择服务时长");
    }

    private void showHospitalnameList() {
        /**
         * 医院选择
         */
        HashMap<String, Object> options = new HashMap<>();
        // The hospital list is requested again on each tap and uses accompanyAgencyId, while
        // createOrder sends chaperoneAgencyId.
        options.put("agencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.getHospitalSelect(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("body");
                            // The menu callback keeps this list, so the tapped index maps straight
                            // back to its HospitalInfoBena.
                            List<HospitalInfoBena> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject itemObject = jsonArray.getJSONObject(i);
                                String hospitalName = itemObject.getString("hospitalName");
                                int id = itemObject.getInt("id");
                                HospitalInfoBena mHospitalInfoBena = new HospitalInfoBena();
                                mHospitalInfoBena.setHospitalName(hospitalName);
                                mHospitalInfoBena.setId(id);
                                list.add(mHospitalInfoBena);
                            }
                            hospitalArrayAdapter adapter = new hospitalArrayAdapter(LoveInputOrderActivity.this, list);
                            BottomMenu.show(LoveInputOrderActivity.this, adapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, final int index) {
                                    // A new hospital clears the typed name, the static department
                                    // and the department label, because a department chosen
                                    // earlier belongs to the old hospital.
                                    HospitalInfoBena mHospitalInfoBena = list.get(index);
                                    hospital_id = mHospitalInfoBena.getId();
                                    hospitalName = "";
                                    tv_hospitalname.setText(mHospitalInfoBena.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    mHospitalAbteilungBena = null;
                                    tv_Departments.setText("请选择科室");
                                    tv_Departments.setTextColor(Color.parseColor("#8E939F"));
                                    // The "其他医院" entry opens an input dialog that cannot be
                                    // cancelled. The back key finishes this whole screen. Empty
                                    // input shows a toast and returns true so the dialog stays
                                    // open. Otherwise the name is shown and stored, and returning
                                    // false lets the dialog close. hospital_id keeps the id of the
                                    // "其他医院" entry.
                                    if (mHospitalInfoBena.getHospitalName().equals("其他医院")) {
                                        InputDialog.show(LoveInputOrderActivity.this, "提示", "请输入医院名", "确定").setCancelable(false).setOnBackClickListener(new OnBackClickListener() {
                                            @Override
                                            public boolean onBackClick() {
                                                finish();
                                                return true;
                                            }
                                        }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                                if (inputStr.equals("")) {
                                                    Toast.makeText(LoveInputOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                    return true;
                                                }
                                                tv_hospitalname.setText(inputStr);
                                                hospitalName = inputStr;
                                                return false;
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 服务条款获取
     */
    private void privacyPolicy() {
        // Called when the consent box is ticked. After HTTP 200 it reads body.content and passes
        // the text to showHint.
        RetofitManager.mRetrofitService.chaperoneServiceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                        String content = jsonObject1.getString("content");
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
     * 声明弹出
     */
    private void showHint(String str) {
        // Shows the terms in a dialog whose button stays disabled for about six seconds. Each tick
        // shows the whole seconds left; for example, 3999 ms left shows "3". onFinish enables the
        // button as "我已阅读".
        View views = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = views.findViewById(R.id.tv_text);
        tv_text.setText(str);
        final TextView tv_ok = views.findViewById(R.id.tv_ok);
        // The first onTick fires as soon as start() is called, so the button is disabled before
        // the dialog appears. The timer runs on its own and is not cancelled when the dialog
        // closes.
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String residue = String.valueOf((int) (millisUntilFinished / 1000));
                tv_ok.setText("请仔细阅读      " + residue);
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
        // The dialog attaches to AppManager's current activity. It cannot be cancelled, so only
        // the tv_ok button closes it, and that button does nothing while the countdown keeps it
        // disabled.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), views, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * Fills the request map while checking fields in a fixed order: hospital, patient, department,
     * bed number, start time, phone. The first failure shows a warning and returns before any
     * request is sent.
     */
    private void createOrder() {
        /**提交*/
        HashMap<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        // Member id taken from the "id" intent extra; it is 0 when that extra is missing.
        options.put("chaperoneMemberId", getIntent().getIntExtra("id", 0));
        options.put("serviceType", mServiceType);
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加被护理人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        // Sent as "group:option"; for example, task_id 3 with take 5 sends "3:5".
        options.put("serviceChaperone", task_id + ":" + take);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("abteilungId", mHospitalAbteilungBena.getId());
        String bed = et_bed.getText().toString();
        // A bed number made only of spaces is rejected, but valid input is sent untrimmed.
        if (bed.trim().length() == 0) {
            TipDialog.show(this, "请输入床位号", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("seatNumber", bed);
        options.put("address", "");
        if (startl == 0) {
            TipDialog.show(this, "请选择服务时间", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("serviceStartTimer", startl);
        options.put("serviceDay", number);
        // The typed hospital name is joined to the note with no separator; for example, "市一院" and
        // "夜间需翻身" give "市一院夜间需翻身".
        options.put("orderDescribe", hospitalName + et_text.getText().toString());
        String phone = et_phone.getText().toString();
        if (!IDCard.isTelPhoneNumber(phone)) {
            TipDialog.show(this, "联系电话号码格式错误", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("linkPhone", phone);
        options.put("linkName", "");
        options.put("clientType", 1);
        options.put("agencyId", Constants.chaperoneAgencyId);
        // 日志中不输出签名
        HashMap<String, Object> loggedOptions = new HashMap<>(options);
        loggedOptions.remove("signature");
        XLog.tag("createOrder").i("options:" + loggedOptions);
        RetofitManager.mRetrofitService.createOrderChaperone(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only an HTTP 200 body is read. The ids come from body.orderInfoKey.id and
                    // from the first element of body.orderChaperoneKey.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + object);
                        //获取orderInfoKey的id
                        JSONObject jsonObjects = object.getJSONObject("orderInfoKey");
                        int orderId = jsonObjects.getInt("id");
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        // This instance also subscribes to FinishActivity, so posting it from the
                        // main thread calls relation() right away and finishes this screen even if
                        // the parsing below then fails.
                        EventBus.getDefault().post(new FinishActivity());
                        //获取orderChaperoneKey的buyOrderId
                        JSONArray jsonArray = object.getJSONArray("orderChaperoneKey");
                        JSONObject jsonObjects2 = jsonArray.getJSONObject(0);
                        int buyOrderId = jsonObjects2.getInt("id");
                        Intent intent = new Intent(LoveInputOrderActivity.this, AccompanyMoneyActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("buyOrderId", buyOrderId);
                        startActivity(intent);
                        finish();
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
     * The range starts ten minutes from now and ends on the same calendar day one year later;
     * selecting a time saves it to startl.
     */
    private void showTime() { /**时间选择器*/
        Calendar selectedDate = Calendar.getInstance();
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            Date date = new Date(System.currentTimeMillis());
            String time = formatter.format(date);
            // Formatting and re-parsing drops the seconds. getYear counts from 1900, hence the
            // +1900.
            Date dates = formatter.parse(time);
            int year = dates.getYear() + 1900;
            int month = dates.getMonth();
            int day = dates.getDate();
            int hours = dates.getHours();
            int minutes = dates.getMinutes();
            // Calendar's lenient set rolls extra minutes forward; for example, 14:55 plus 10 sets
            // minute 65, which becomes 15:05.
            startDate.set(year, month, day, hours, minutes + 10, 0);
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            // Only the date is set here, so the end keeps the hour and minute that
            // Calendar.getInstance gave it.
            endDate.set(year + 1, month, day);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String times = formatter.format(date);
                tv_time.setText(times);
                tv_time.setTextColor(Color.parseColor("#333333"));
                // The chosen date is kept as epoch milliseconds, and its value is what createOrder
                // checks for 0.
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})//显示年月日时分
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择服务时间")//标题文字
                .isAlphaGradient(true)//是否渐变
                .setItemVisibleCount(6)//显示几条item
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))//设置选中项文字颜色
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        this.mPatientBena = mPatientBena;
        tv_name.setText(mPatientBena.getName());
        tv_name.setTextColor(Color.parseColor("#333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena mHospitalAbteilungBena) {
        LoveInputOrderActivity.mHospitalAbteilungBena = mHospitalAbteilungBena;
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity eventbus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; events posted after this point no longer reach
        // this instance.
        EventBus.getDefault().unregister(this);
    }
}
