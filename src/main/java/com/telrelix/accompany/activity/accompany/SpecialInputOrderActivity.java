/*
 * Collects the details of a care-service order on one form and submits them to the server.
 * onCreate registers with EventBus, binds the views and fetches the service's self-care options,
 * whose ids back the three take buttons. Taps open a hospital menu, the patient and department
 * screens, a time picker and a duration menu. Patient and department choices arrive later as
 * EventBus events and are stored in fields. createOrder checks those fields in a fixed order,
 * sends the order, then opens AccompanyMoneyActivity with the returned ids; it can only be reached
 * once the terms checkbox is on.
 */
package com.telrelix.accompany.activity.accompany;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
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
import com.kongzue.dialog.v3.WaitDialog;
import com.sxu.shadowdrawable.ShadowDrawable;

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
import retrofit2.Response;

/**
 * @类名描述：特需护理
 */
public class SpecialInputOrderActivity extends NoTtileActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    /**
     * Id of the chosen hospital, or -1 until a hospital is picked from the menu; both the
     * department row and createOrder refuse to go on while it is -1.
     */
    int hospital_id = -1;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Chosen service start as epoch milliseconds from the time picker; 0 means no time has been
     * picked, and createOrder rejects the order in that case.
     */
    public long startl = 0;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.gv_view)
    GridView gv_view;

    /**
     * Whether the terms checkbox is ticked; the ll_orders handler calls createOrder only while
     * this is true.
     */
    boolean Select = false;
    /**
     * Read from the "service_id" extra and sent as serviceId to the self-care request and as
     * mServiceId to AccompanyServiceShowTypeActivity.
     */
    private int mServiceId;
    /**
     * Read from the "service_type" extra; it picks the label in initData and is sent as
     * serviceType with the order.
     */
    private int mServiceType;
    @BindView(R.id.et_bed)
    FormEditText et_bed;
    /**
     * Static, so the department chosen in one instance stays visible to any later instance until
     * it is replaced or cleared. Picking a new hospital sets it back to null so a department from
     * the previous hospital cannot be submitted.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Hospital name typed in by hand when the "其他医院" (other hospital) entry is picked, otherwise
     * empty. createOrder puts it in front of the note text in orderDescribe.
     */
    public String hospitalName = "";
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_number)
    TextView tv_number;

    /**
     * Menu index of the chosen duration: 0 for 12 hours, 1 for night and 2 for 24 hours.
     */
    int duration = 0;
    /**
     * Number of service days sent as serviceDay; the minus button never lets it drop below 1.
     */
    int number = 1;
    @BindView(R.id.take1)
    TextView take1;
    @BindView(R.id.take2)
    TextView take2;
    @BindView(R.id.take3)
    TextView take3;
    /**
     * Id of the selected self-care level, sent after task_id as "task_id:take". It starts at 2
     * until the self-care response sets it to the id of the "自理" (self-care) option.
     */
    int take = 2;
    /**
     * Filled by getChaperoneNatureSet from the server: task_id is the id of the "自理能力" (self-care
     * ability) group and id1 to id3 are its three options. They stay 0 if the request fails or an
     * entry is missing.
     */
    int id1, id2, id3, task_id;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_special_order);
        // Registered before any request is started so that patient and department events are
        // received; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before initView and initData, because both touch the bound views such
        // as rl_type and tv_service_type.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from the patient and department
        // screens, so LoginUtile.IsLogin is checked again each time.
        LoginUtile.IsLogin(this);
    }

    private void initData() {
        mServiceId = getIntent().getIntExtra("service_id", 0);
        mServiceType = getIntent().getIntExtra("service_type", 0);
        // Maps service types 5 to 9 onto their display labels; any other value leaves
        // tv_service_type unchanged.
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
        }
        // The self-care ids are fetched only after mServiceId is read, because the request sends
        // it as serviceId.
        getChaperoneNatureSet();
    }

    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;

    /**
     * Asks the server for the option groups of this service. It walks the "body" array for the
     * group named "自理能力" and records its id and the ids of its three children by exact name match,
     * so a renamed option leaves its id at 0. Retrofit on Android delivers the callback on the
     * main thread, so the fields can be written there directly.
     */
    private void getChaperoneNatureSet() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("serviceId", mServiceId);
        RetofitManager.mRetrofitService.getChaperoneNatureSet(stringObjectMap)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                // Parses the body only when NetUtils.request accepts the raw
                                // result; otherwise nothing changes and take keeps its default.
                                if (NetUtils.request(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("body");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        String name = object.getString("name");
                                        if (name.equals("自理能力")) {
                                            task_id = object.getInt("id");
                                            JSONArray childrenList = object.getJSONArray("childrenList");
                                            for (int j = 0; j < childrenList.length(); j++) {
                                                JSONObject object1 = childrenList.getJSONObject(j);
                                                String name1 = object1.getString("name");
                                                if (name1.equals("自理")) {
                                                    id1 = object1.getInt("id");
                                                    // Makes the first option the default choice, which
                                                    // fits take1 being shown as the selected button at
                                                    // start.
                                                    take = id1;
                                                }
                                                if (name1.equals("半自理")) {
                                                    id2 = object1.getInt("id");
                                                }
                                                if (name1.equals("不能自理")) {
                                                    id3 = object1.getInt("id");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                        }
                    }

                    // Network failures are ignored, so take1 to take3 would select id 0 in that
                    // case.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    private void initView() {
        // Draws a white rounded card with a light shadow behind the service-type row.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    @OnClick({R.id.fl_cancel, R.id.rl_name, R.id.rl_hospitalname, R.id.rl_section, R.id.rl_time, R.id.ll_orders, R.id.iv_select,
            R.id.rl_duration, R.id.iv_subtract, R.id.iv_add, R.id.take1, R.id.take2, R.id.take3, R.id.rl_type, R.id.tv_written})
    public void onViewClicked(View view) {
        // One handler for every tappable control on the form; each case either opens a picker or
        // screen, toggles local state, or starts the order.
        switch (view.getId()) {
            case R.id.rl_type:
                Intent intent = new Intent(this, AccompanyServiceShowTypeActivity.class);
                intent.putExtra("mServiceId", mServiceId);
                startActivity(intent);
                break;
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_name:
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.rl_section:
                // Departments are listed per hospital, so ListListActivity is opened with
                // hospital_id only after a hospital has been chosen.
                if (hospital_id == -1) {
                    TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
                } else {
                    Intent mIntent = new Intent(this, ListListActivity.class);
                    mIntent.putExtra("id", hospital_id);
                    startActivity(mIntent);
                }
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.ll_orders:
                // The order is started only when Utils.isFastClick returns true, and only after
                // the terms have been accepted.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(SpecialInputOrderActivity.this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }

                }

                break;
            case R.id.iv_select:
                // Ticking the box also fetches and shows the terms text; unticking only swaps the
                // icon. The flag flips after the icon change in both cases.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.rl_duration:
                showDuration();
                break;
            case R.id.iv_subtract:
                // Decreasing only from 2 or more keeps the day count at least 1; for example 2
                // becomes 1, and further taps leave it at 1.
                if (number >= 2) {
                    number--;
                    tv_number.setText(number + "");
                }
                break;
            case R.id.iv_add:
                number++;
                tv_number.setText(number + "");
                break;
            // Each take button stores its server id in take and restyles all three buttons, so
            // exactly one shows the selected white-on-colour style.
            case R.id.take1:
                take = id1;
                take1.setBackgroundResource(R.drawable.background_take_order);
                take1.setTextColor(Color.parseColor("#FFFFFF"));
                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));
                take3.setBackgroundResource(R.drawable.background_take_no_order);
                take3.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take2:
                take = id2;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));
                take2.setBackgroundResource(R.drawable.background_take_order);
                take2.setTextColor(Color.parseColor("#FFFFFF"));
                take3.setBackgroundResource(R.drawable.background_take_no_order);
                take3.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take3:
                take = id3;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));
                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));
                take3.setBackgroundResource(R.drawable.background_take_order);
                take3.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.tv_written:
                // Sets the "read" preference to false before opening the written-terms screen.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, AccompanyWrittenActivity.class));
                break;
        }
    }

    /**
     * Shows the three duration choices in a bottom menu and stores the picked label and its index.
     */
    private void showDuration() {
        String[] items = new String[]{"12小时", "夜间", "24小时"};
        BottomMenu.show(this, items, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tv_duration.setText(text);
                duration = index;
            }
        }).setTitle("请选择服务时长");
    }

    /**
     * Fetches the hospitals for Constants.accompanyAgencyId and shows them in a bottom menu.
     * Choosing one stores its id, clears any typed name and the department, and resets the
     * department row to its prompt. For the "其他医院" entry it also asks for a hospital name in a
     * dialog that cannot be dismissed.
     */
    private void showHospitalnameList() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("agencyId", Constants.accompanyAgencyId);
        RetofitManager.mRetrofitService.getHospitalSelect(stringObjectMap)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                if (NetUtils.request(result)) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    JSONArray jsonArray = jsonObject.getJSONArray("body");

                                    List<HospitalInfoBena> lists = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String hospitalName;
                                        int id;
                                        JSONObject json = jsonArray.getJSONObject(i);
                                        hospitalName = json.getString("hospitalName");
                                        id = json.getInt("id");
                                        HospitalInfoBena masterListItemBena = new HospitalInfoBena();
                                        masterListItemBena.setHospitalName(hospitalName);
                                        masterListItemBena.setId(id);
                                        lists.add(masterListItemBena);
                                    }
                                    hospitalArrayAdapter adapter = new hospitalArrayAdapter(SpecialInputOrderActivity.this, lists);
                                    BottomMenu.show(SpecialInputOrderActivity.this, adapter,
                                            new OnMenuItemClickListener() {
                                                @Override
                                                public void onClick(String text, int index) {
                                                    // The menu index matches the position in lists
                                                    // because the adapter was built from that same list
                                                    // in the same order.
                                                    HospitalInfoBena hospitalInfoBena = lists.get(index);
                                                    hospital_id = hospitalInfoBena.getId();
                                                    hospitalName = "";
                                                    tv_hospitalname.setText(hospitalInfoBena.getHospitalName());
                                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                                    mHospitalAbteilungBena = null;
                                                    tv_Departments.setText("请选择科室");
                                                    tv_Departments.setTextColor(Color.parseColor("#8E939F"));
                                                    if (hospitalInfoBena.getHospitalName().equals("其他医院")) {
                                                        InputDialog.show(SpecialInputOrderActivity.this, "提示", "请输入医院名", "确定")
                                                                .setCancelable(false)
                                                                .setOnBackClickListener(new OnBackClickListener() {
                                                                    @Override
                                                                    public boolean onBackClick() {
                                                                        // Backing out of the name dialog closes the whole
                                                                        // order screen rather than only the dialog.
                                                                        finish();
                                                                        return true;
                                                                    }
                                                                })
                                                                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                                                    @Override
                                                                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                                                        // Returning true keeps the dialog open on empty
                                                                        // input. On valid input the name is shown in the row
                                                                        // and kept in hospitalName for orderDescribe, and
                                                                        // returning false lets the dialog close.
                                                                        if (inputStr.equals("")) {
                                                                            Toast.makeText(SpecialInputOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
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

    /*服务条款同意书*/
    private void privacyPolicy() {
        RetofitManager.mRetrofitService.chaperoneServiceClauseDeclare()
                .enqueue(new retrofit2.Callback<ResponseBody>() {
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

    private void showHint(String messages) {
        View version = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = version.findViewById(R.id.tv_text);
        tv_text.setText(messages);
        TextView ok = version.findViewById(R.id.tv_ok);
        new CountDownTimer(6000, 1000) {
            @SuppressLint("NewApi")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates toward zero; for example 3500 ms left shows 3.
                String s = String.valueOf((int) (millisUntilFinished / 1000));
                ok.setText("请仔细阅读" + "      " + s);
                ok.setEnabled(false);
                ok.setBackgroundResource(R.drawable.background_unpaid);
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                ok.setText("我已阅读");
                ok.setEnabled(true);
                ok.setBackgroundResource(R.drawable.background_bt);
            }
        }.start();

        // The dialog is attached to whatever activity AppManager reports as current, not to this
        // activity directly.
        CustomDialog dialog = CustomDialog.show(AppManager.getAppManager().currentActivity(), version, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false);
        dialog.setCancelable(false);
        dialog.setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /*下单*/
    private void createOrder() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("signature", Constants.signature);
        // The member id comes from the "id" intent extra and defaults to 0 when the extra is
        // absent.
        parameter.put("chaperoneMemberId", getIntent().getIntExtra("id", 0));
        parameter.put("serviceType", mServiceType);
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        parameter.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加被护理人", TipDialog.TYPE.WARNING);
            return;
        }
        parameter.put("patientId", mPatientBena.getId());

        // Combines the self-care group and option ids with a colon; for example task_id 10 and
        // take 11 are sent as "10:11".
        parameter.put("serviceChaperone", task_id + ":" + take);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        parameter.put("abteilungId", mHospitalAbteilungBena.getId());
        String bed = et_bed.getText().toString();
        // A bed number made only of spaces counts as empty, but the untrimmed text is what gets
        // sent.
        if (bed.trim().length() == 0) {
            TipDialog.show(this, "请输入床位号", TipDialog.TYPE.WARNING);
            return;
        }
        parameter.put("seatNumber", bed);
        parameter.put("address", "");
        if (startl == 0) {
            TipDialog.show(this, "请选择服务时间", TipDialog.TYPE.WARNING);
            return;
        }
        parameter.put("serviceStartTimer", startl);

        parameter.put("serviceDay", number);
        // When a hospital name was typed, it is glued in front of the note; for example
        // "CityClinic" and "needs wheelchair" become "CityClinicneeds wheelchair".
        parameter.put("orderDescribe", hospitalName + et_text.getText().toString());
        String phone = et_phone.getText().toString();
        if (IDCard.isTelPhoneNumber(phone)) {
            parameter.put("linkPhone", phone);
        } else {
            TipDialog.show(this, "联系电话号码格式错误", TipDialog.TYPE.WARNING);
            return;
        }
        parameter.put("linkName", "");
        parameter.put("clientType", 1);
        parameter.put("agencyId", Constants.chaperoneAgencyId);
        XLog.tag("createOrder").i("options:" + parameter);
        // The wait dialog is dismissed on every path below: success, non-200 codes, parse errors
        // and network failure.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderChaperone(parameter)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("getPatient").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                show.doDismiss();
                                String result = response.body().string();
                                XLog.tag("createOrder").i("result:" + result);
                                JSONObject objectResult = new JSONObject(result);
                                JSONObject jsonObject = objectResult.getJSONObject("body");
                                XLog.tag("createOrder").i("jsonObject:" + jsonObject);
                                int orderId = jsonObject.getJSONObject("orderInfoKey").getInt("id");
                                EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                // This activity also subscribes to FinishActivity, so the event
                                // closes it as well as any other subscribers.
                                EventBus.getDefault().post(new FinishActivity());
                                JSONArray jsonArray = jsonObject.getJSONArray("orderChaperoneKey");
                                // Only the first element of the chaperone array is used; an empty
                                // array throws and ends up in the catch.
                                int buyOrderId = jsonArray.getJSONObject(0).getInt("id");
                                Intent intent = new Intent(SpecialInputOrderActivity.this, AccompanyMoneyActivity.class);
                                intent.putExtra("id", orderId);
                                intent.putExtra("buyOrderId", buyOrderId);
                                startActivity(intent);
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


    /**
     * Opens a year-to-minute picker set to the current time and bounded by two Calendar limits;
     * Calendar months are zero-based. The picked time is shown as "yyyy-MM-dd HH:mm" and stored in
     * startl as epoch milliseconds.
     */
    private void showTime() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimePickerView pvTime;
        Calendar instance = Calendar.getInstance();
        Calendar instance1 = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        instance1.set(2021, 4, 1);
        end.set(2030, 12, 28);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String format = formatter.format(date);
                tv_time.setText(format);
                tv_time.setTextColor(Color.parseColor("#333333"));
                long time = date.getTime();
                startl = time;
            }
        }).setDate(instance)
                .setRangDate(instance1, end)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2)
                .setTitleText("请选择服务时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false)
                .build();
        pvTime.show();
    }

    /**
     * Patient chosen on SelectPatientActivity, delivered by the PatientBena event; createOrder
     * requires it to be non-null and sends its id.
     */
    private PatientBena mPatientBena;

    /**
     * Runs on the main thread because it updates tv_name; a later event replaces the earlier
     * patient.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        this.mPatientBena = mPatientBena;
        tv_name.setText(mPatientBena.getName());
        tv_name.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Stores the chosen department in the shared static field and shows its parent name and its
     * own name separated by a space.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena HospitalAbteilungBena) {
        mHospitalAbteilungBena = HospitalAbteilungBena;
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Lets other screens close this form by posting FinishActivity; createOrder posts it too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that events are no longer delivered to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
