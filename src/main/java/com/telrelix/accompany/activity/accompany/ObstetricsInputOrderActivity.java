/*
 * Collects the fields of an obstetrics chaperone order and submits it. On creation it reads the
 * service id and type from the launching intent and fetches the service's nature set to learn the
 * ids of the three self-care levels. Taps open pickers, dialogs or other screens. Hospital,
 * duration and start time are picked here, while the patient and department come back as EventBus
 * events handled by the subscriber methods. Placing an order needs the terms box ticked.
 * createOrder then checks each required field in turn, posts the map, broadcasts update and finish
 * events, and opens AccompanyMoneyActivity with the returned ids.
 */
package com.telrelix.accompany.activity.accompany;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产科陪护下单
 */
public class ObstetricsInputOrderActivity extends NoTtileActivity {

    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;

    //患者姓名
    @BindView(R.id.tv_name)
    TextView tv_name;
    //科室
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.et_bed)
    FormEditText et_bed;
    /**
     * Id of the chosen hospital; -1 means none yet. Both the department row and createOrder refuse
     * to continue while it stays -1.
     */
    int hospital_id = -1;

    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Service start time in epoch milliseconds from the time picker; 0 means no time was chosen,
     * which createOrder rejects.
     */
    public long startl = 0;
    /**
     * Toggled by the iv_select tap; createOrder is reached only while it is true.
     */
    boolean Select = false; // 是否同意协议
    //服务Id
    private int mServiceId;
    //类型
    private int mServiceType;

    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_service)
    TextView tv_service;//服务
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;

    @BindView(R.id.et_text)
    FormEditText et_text;

    @BindView(R.id.tv_duration)
    TextView tv_duration;

    @BindView(R.id.et_phone)
    FormEditText et_phone;
    /**
     * Hospital name typed for the 其他医院 entry, otherwise empty. It is prepended to the remarks in
     * orderDescribe, e.g. name "X" and remarks "Y" give "XY".
     */
    public String hospitalName = "";

    /**
     * Index of the chosen duration menu item: 0 for 12小时, 1 for 夜间, 2 for 24小时.
     */
    int duration = 0;

    @BindView(R.id.tv_number)
    TextView tv_number;

    //自理
    @BindView(R.id.take1)
    TextView take1;
    //半自理
    @BindView(R.id.take2)
    TextView take2;
    //不能自理
    @BindView(R.id.take3)
    TextView take3;

    //自理Id
    int take = 2;
    /**
     * Ids of the 自理, 半自理 and 不能自理 options from the nature-set response. They stay 0 if that
     * response never arrives or lacks an option. The take buttons copy one of them into take.
     */
    int id1, id2, id3;
    /**
     * Id of the 自理能力 parent entry; it is sent together with take as task_id:take in
     * serviceChaperone.
     */
    int task_id;

    //服务天数
    int number = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_obstetrics_order);
        // The layout is set before ButterKnife binds the views. This EventBus registration is
        // balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView needs the bound views. initData starts the nature-set request, which fills the
        // self-care ids asynchronously.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs on every resume, including on return from the patient, department
        // and terms screens.
        LoginUtile.IsLogin(this);
    }

    private void initData() {
        //ServiceId
        mServiceId = getIntent().getIntExtra("service_id", 0);
        mServiceType = getIntent().getIntExtra("service_type", 0);
        // Must come after mServiceId is read, because the request sends it as serviceId.
        getChaperoneNatureSet();
    }

    private void getChaperoneNatureSet() {
        Map<String, Object> options = new HashMap<>();
        options.put("serviceId", mServiceId);
        // Parsing happens only for HTTP 200 and when NetUtils.request accepts the raw text.
        // Failures and exceptions are only logged, leaving task_id, take and the option ids at
        // their defaults.
        RetofitManager.mRetrofitService.getChaperoneNatureSet(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);

                        if (NetUtils.request(result)) {

                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray body = jsonObject.getJSONArray("body");

                            for (int i = 0; i < body.length(); i++) {

                                JSONObject jsonObject1 = body.getJSONObject(i);

                                String name = jsonObject1.getString("name");
                                // Only the first entry named 自理能力 is used; the break below stops
                                // the outer scan once it has been handled.
                                if(name.equals("自理能力")){
                                    task_id = jsonObject1.getInt("id");
                                    JSONArray array = jsonObject1.getJSONArray("childrenList");
                                    for (int j = 0; j < array.length(); j++) {
                                        JSONObject jsonObject2 = array.getJSONObject(j);
                                        String name1 = jsonObject2.getString("name");
                                        //自理
                                        if(name1.equals("自理")){
                                         id1 = jsonObject2.getInt("id");
                                         // Makes the 自理 id the value of take, replacing the
                                         // initial 2.
                                         take = id1;
                                        }
                                        //半自理
                                        if(name1.equals("半自理")){
                                            id2 = jsonObject2.getInt("id");
                                        }
                                        //不能自理
                                        if(name1.equals("不能自理")){
                                            id3 = jsonObject2.getInt("id");
                                        }
                                    }

                                    break;
                                }
                            }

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
     * Draws a shadow behind the service type card; rl_type must already be bound by ButterKnife.
     */
    private void initView() {
        //服务类型卡片阴影
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }


    /**
     * One handler for all tappable rows. The three take cases set take to the matching server id,
     * style the chosen button as selected and the other two as unselected.
     */
    @OnClick({R.id.rl_name, R.id.rl_section, R.id.fl_cancel,
            R.id.iv_subtract, R.id.iv_add, R.id.ll_orders, R.id.rl_time,
            R.id.iv_select, R.id.tv_written, R.id.rl_duration, R.id.rl_type, R.id.rl_hospitalname,
            R.id.take1, R.id.take2, R.id.take3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.take1: //自理
                take = id1;
                take1.setBackgroundResource(R.drawable.background_take_order);
                take1.setTextColor(Color.parseColor("#FFFFFF"));

                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));

                take3.setBackgroundResource(R.drawable.background_take_no_order);
                take3.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take2://半自理
                take = id2;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));

                take2.setBackgroundResource(R.drawable.background_take_order);
                take2.setTextColor(Color.parseColor("#FFFFFF"));

                take3.setBackgroundResource(R.drawable.background_take_no_order);
                take3.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take3: //不能自理
                take = id3;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));

                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));

                take3.setBackgroundResource(R.drawable.background_take_order);
                take3.setTextColor(Color.parseColor("#FFFFFF"));
                break;
            case R.id.iv_add:
                number = number + 1;
                tv_number.setText("" + number);
                break;
            // Days grow without a cap here, but subtracting keeps the count at 1 or more, e.g. 2
            // goes to 1 while 1 stays 1.
            case R.id.iv_subtract:
                //天数大于等于2时
                if (number >= 2) {
                    number = number - 1;
                    tv_number.setText("" + number);
                }
                break;

            case R.id.ll_orders:
                // createOrder runs only when Utils.isFastClick returns true and the terms box is
                // ticked; otherwise a warning asks for agreement first.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;

            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;

            case R.id.rl_duration:
                showDuration();
                break;

            case R.id.tv_written: //服务条款
                // Resets the stored read flag to false before the terms screen opens.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, AccompanyWrittenActivity.class));
                break;

            case R.id.iv_select:
                // Ticking the box also fetches and shows the terms text, while unticking only
                // swaps the icon. The flag flips after the branch, so this test reads the old
                // value.
                if (Select) // 是
                {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else { // 否
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;

            case R.id.fl_cancel:
                finish();
                break;

            case R.id.rl_name:
                // The chosen patient comes back as a PatientBena event, handled by the PatientBena
                // subscriber below.
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;

            case R.id.rl_time:
                //时间
                showTime();
                break;

            case R.id.rl_section:
                // The department list needs a hospital id. The chosen department returns as a
                // HospitalAbteilungBena event.
                if (hospital_id == -1) {
                    TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent section = new Intent(this, ListListActivity.class);
                section.putExtra("id", hospital_id);
                startActivity(section);
                break;

            case R.id.rl_type:
                // Opens the service type screen for the current mServiceId.
                Intent intent = new Intent(this, AccompanyServiceShowTypeActivity.class);
                intent.putExtra("mServiceId", mServiceId);
                startActivity(intent);
                break;
        }
    }

    private void showDuration() {
        // The menu index is kept rather than the label text, so reordering the labels changes the
        // stored value.
        BottomMenu.show(this, new String[]{"12小时", "夜间", "24小时"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tv_duration.setText(text);
                duration = index;
            }
        }).setTitle("请选择服务时长");
    }

    private void showHospitalnameList() {
        Map<String, Object> options = new HashMap<>();
        // The hospital list is fetched again on each tap, using the accompany agency id. The order
        // itself is sent with the chaperone agency id.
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
                            JSONArray array = jsonObject.getJSONArray("body");

                            List<HospitalInfoBena> list = new ArrayList<>();
                            //医院列表
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.getJSONObject(i);

                                String hospitalName = jsonObject1.getString("hospitalName");
                                int id = jsonObject1.getInt("id");

                                HospitalInfoBena bena = new HospitalInfoBena();
                                bena.setHospitalName(hospitalName);
                                bena.setId(id);
                                list.add(bena);
                            }

                            // The menu is shown only after the list is parsed. The index in the
                            // click callback maps straight into list, which keeps response order.
                            hospitalArrayAdapter mainArrayAdapter = new hospitalArrayAdapter(ObstetricsInputOrderActivity.this, list);
                            BottomMenu.show(ObstetricsInputOrderActivity.this, mainArrayAdapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    HospitalInfoBena bena = list.get(index);
                                    hospital_id = bena.getId();
                                    // Choosing any hospital clears a previously typed custom name
                                    // and the chosen department. The department must then be
                                    // picked again before createOrder passes its null check.
                                    hospitalName = "";

                                    tv_hospitalname.setText(bena.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));

                                    //清空内容
                                    mHospitalAbteilungBena = null;
                                    tv_Departments.setText("选择科室");
                                    tv_Departments.setTextColor(Color.parseColor("#8E939F"));

                                    // For the 其他医院 entry the user must type a name. The dialog
                                    // cannot be cancelled, and pressing back closes this whole
                                    // screen.
                                    if (bena.getHospitalName().equals("其他医院")) {
                                        InputDialog.show(ObstetricsInputOrderActivity.this, "提示", "请输入医院名", "确定").setCancelable(false).setOnBackClickListener(new OnBackClickListener() {
                                            @Override
                                            public boolean onBackClick() {
                                                finish();
                                                return true;
                                            }
                                        }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                            @Override
                                            public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                                                // Returning true keeps the dialog open on empty
                                                // input; returning false lets it close after the
                                                // name is stored in both the label and hospitalName.
                                                if (inputText.equals("")) {
                                                    Toast.makeText(ObstetricsInputOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                    return true;
                                                } else {
                                                    tv_hospitalname.setText(inputText);
                                                    hospitalName = inputText;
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

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 服务条款
     */
    private void privacyPolicy() {

        // Loads the terms text and hands it to showHint. Any non-200 code or parse error leaves
        // the box ticked with no dialog shown.
        RetofitManager.mRetrofitService.chaperoneServiceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {

                    if (response.code() == 200) {
                        String result = response.body().string();

                        JSONObject object = new JSONObject(result);
                        JSONObject body = object.getJSONObject("body");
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

        // Builds the terms dialog from layout_written; its confirm button stays disabled until the
        // countdown ends.
        View view = View.inflate(this, R.layout.layout_written, null);

        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(content);

        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // A six-second countdown that ticks each second. The label shows whole seconds left,
        // truncated by integer division, e.g. 4980 ms shows 4.
        new CountDownTimer(6000, 1000) {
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

        // Shown over AppManager's current activity and not cancelable, so tapping tv_ok is the
        // only way to close it.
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
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(-2, -2)).setAlign(BaseDialog.ALIGN.DEFAULT);

    }

    /**
     * Static, so the chosen department is shared by every instance of this screen. It is set by
     * the department event and cleared when a hospital is picked.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Set only through the PatientBena event; null means no patient has been chosen.
     */
    private PatientBena mPatientBena;

    /**
     * Builds the order map and checks the required fields in a fixed order: hospital, patient,
     * department, bed, start time, phone. The first one that fails shows a warning and returns
     * before any request is sent.
     */
    private void createOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        //陪护人员ID
        int id = getIntent().getIntExtra("id", 0);
        // Chaperone member id from the launching intent, or 0 if absent.
        map.put("chaperoneMemberId", id);

        //类型
        map.put("serviceType", mServiceType);

        //医院ID
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("hospitalId", hospital_id);
        //被护理人ID
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加被护理人", TipDialog.TYPE.WARNING);
            return;
        }
        // The patient id comes from the event payload. The next entry encodes self-care as
        // parent:option, e.g. task_id 7 and take 12 give "7:12".
        map.put("patientId", mPatientBena.getId());

        //自理程度
        map.put("serviceChaperone", task_id + ":" + take);

        //科室ID
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("abteilungId", mHospitalAbteilungBena.getId());

        //床号
        String bed_number = et_bed.getText().toString();
        // A whitespace-only bed number is rejected, but the untrimmed text is what gets sent.
        if (bed_number.trim().length() == 0) {
            TipDialog.show(this, "请输入床位号", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("seatNumber", bed_number);
        map.put("address", "");

        // startl stays 0 until the picker sets it.
        if (startl == 0) {
            TipDialog.show(this, "请选择服务时间", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("serviceStartTimer", startl);

        //服务天数
        map.put("serviceDay", number);
        //订单描述
        String remarks = et_text.getText().toString();

        // The custom hospital name goes first, then the remarks, with no separator; both may be
        // empty.
        map.put("orderDescribe", hospitalName + remarks);

        String phone = et_phone.getText().toString();
        // The phone must pass IDCard.isTelPhoneNumber; an empty field goes through the same check.
        if (IDCard.isTelPhoneNumber(phone)) {
            map.put("linkPhone", phone);
        } else {
            TipDialog.show(this, "联系电话号码格式错误", TipDialog.TYPE.WARNING);
            return;
        }

        map.put("linkName", "");
        //客户端类型
        map.put("clientType", 1);
        //机构ID
        map.put("agencyId", Constants.chaperoneAgencyId);

        XLog.tag("createOrder").i("options:" + map);
        // The wait dialog is dismissed on every path: success, non-200, parse error and network
        // failure all call doDismiss.
        TipDialog show = WaitDialog.show(this, "请稍候...");

        RetofitManager.mRetrofitService.createOrderChaperone(map).enqueue(new Callback<ResponseBody>() {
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
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        int orderId = orderInfoKey.getInt("id");

                        // Posts a list refresh and a FinishActivity event. This screen also
                        // subscribes to FinishActivity, so relation finishes it as well.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));

                        EventBus.getDefault().post(new FinishActivity());

                        JSONArray orderChaperoneKey = body.getJSONArray("orderChaperoneKey");
                        // Only the first orderChaperoneKey entry supplies buyOrderId. An empty
                        // array throws, which is caught and logged.
                        JSONObject jsonObject1 = orderChaperoneKey.getJSONObject(0);
                        int buyOrderId = jsonObject1.getInt("id");

                        // Passes the order id and the chaperone order id on to
                        // AccompanyMoneyActivity.
                        Intent intent = new Intent(ObstetricsInputOrderActivity.this, AccompanyMoneyActivity.class);
                        intent.putExtra("id", orderId);
                        intent.putExtra("buyOrderId", buyOrderId);
                        startActivity(intent);
                        finish();
                    } else {
                        show.doDismiss();
                        TipDialog.show(ObstetricsInputOrderActivity.this, "下单失败，请稍后重试", TipDialog.TYPE.ERROR);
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

    private void showTime() {

        // The picker shows year through minute; the type flags hide seconds, matching this format.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        // startDate and endDate bound the range the picker allows; the initial position is the
        // current time.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2021, 4, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 12, 28);

        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String format = formatter.format(date);
                tv_time.setText(format);
                tv_time.setTextColor(Color.parseColor("#333333"));
                // Stores the picked moment as epoch milliseconds, the value sent as
                // serviceStartTimer.
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xffffffff)
                .setLineSpacingMultiplier(2f)
                .setTitleText("请选择服务时间")
                .isAlphaGradient(true).setItemVisibleCount(6)
                .setOutSideColor(0xffffffff)
                .setTextColorOut(0xff999999)
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(0xff2C75FF).isCyclic(false).build().show();

    }

    /**
     * 选择被护理人
     *
     * @param bena
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        // Receives the patient chosen on SelectPatientActivity on the main thread, so the label
        // can be updated directly.
        this.mPatientBena = bena;
        tv_name.setText(bena.getName());
        tv_name.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 选择科室
     *
     * @param data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena data) {
        // Writes the static field, so the label and a later createOrder both read the same
        // department.
        ObstetricsInputOrderActivity.mHospitalAbteilungBena = data;
        // The label shows the parent name, a space, then the department name.
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#333333"));
    }

    //退出此界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity event) {
        // Closes this screen whenever a FinishActivity event is posted, including the one
        // createOrder posts after a successful order.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so no further events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
