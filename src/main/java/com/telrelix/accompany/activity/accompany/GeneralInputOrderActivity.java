/*
 * Collects the fields of a nursing-care order, checks them and submits the order to the server,
 * then opens AccompanyMoneyActivity with the ids of the new order. onCreate registers for EventBus
 * and binds the views, builds the two grid adapters in initView, and then initData loads the
 * disease, nursing-need and self-care options from the server. The hospital comes from a bottom
 * menu that is loaded over the network on each tap. The patient and department are chosen in other
 * activities and come back as EventBus events, which fill mPatientBena and mHospitalAbteilungBena.
 * The service time comes from a date picker. createOrder reads all of this shared state, stops at
 * the first missing value with a warning, and otherwise posts the order.
 */
package com.telrelix.accompany.activity.accompany;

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
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.ListListActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.adapter.ItemChronicAdapter;
import com.telrelix.accompany.adapter.ItemNeedAdapter;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.DiseaseBean;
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
 * 一般陪护
 */

public class GeneralInputOrderActivity extends NoTtileActivity {

    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.et_bed)
    FormEditText et_bed;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.gv_view)
    GridView gv_view;
    @BindView(R.id.gv_view1)
    GridView gv_view1;
    @BindView(R.id.take1)
    TextView take1;
    @BindView(R.id.take2)
    TextView take2;
    @BindView(R.id.take3)
    TextView take3;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Epoch milliseconds of the chosen service start; 0 means no time was picked yet, and
     * createOrder rejects the order in that case.
     */
    public long startl = 0;
    /**
     * State of the service-terms checkbox; the submit button only creates an order while this is
     * true.
     */
    boolean Select = false;
    private PatientBena mPatientBena;
    public HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Free-text hospital name typed for the "其他医院" entry; it is reset to empty whenever a hospital
     * is picked, and it is prefixed to the order remark.
     */
    public String hospitalName = "";
    /**
     * Index of the chosen duration menu item; the menu offers a single option, so this is 0 after
     * any pick.
     */
    int duration = 0;
    /**
     * Id of the chosen self-care level sent in serviceChaperone; the options fetch presets it to
     * the "自理" id, so the first level counts as chosen before any tap.
     */
    int take = 0;
    /**
     * Number of service days; it starts at 1, and the subtract button never takes it below 1.
     */
    int number = 1;
    /**
     * -1 until a hospital is picked; the department button and createOrder both check this value.
     */
    int hospital_id = -1;
    ItemChronicAdapter adapter;
    ItemNeedAdapter needAdapter;
    private int mServiceId;
    private int mServiceType;
    /**
     * Disease options, filled by the options fetch and passed to the adapter of gv_view.
     */
    List<DiseaseBean> lists = new ArrayList<>();
    /**
     * Nursing-need options, filled the same way for the adapter of gv_view1.
     */
    List<DiseaseBean> diseaseBeanList = new ArrayList<>();
    /**
     * Server ids of the three option groups; they become the "group:" prefixes inside
     * serviceChaperone.
     */
    int disease_id, nurse_id, task_id;
    /**
     * Server ids of the three self-care levels, matched to the take1, take2 and take3 buttons.
     */
    int id1, id2, id3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_chronic_order);
        // Registered here and unregistered in onDestroy, so patient, department and finish events
        // reach this screen for its whole life.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        // initView must run first because it creates the adapters that the options fetch started
        // by initData calls refresh on.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including when the patient and department pickers
        // close.
        LoginUtile.IsLogin(this);
    }

    private void initData() {
        // Both extras default to 0 when missing; mServiceId drives the options fetch and the
        // service description screen.
        mServiceId = getIntent().getIntExtra("service_id", 0);
        mServiceType = getIntent().getIntExtra("service_type", 0);
        // Only the listed type codes set the label; any other code leaves the label from the
        // layout unchanged.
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
            case 18:
                tv_service_type.setText("12小时护理");
                break;
            case 19:
                tv_service_type.setText("重症护理");
                break;
        }
        getChaperoneNatureSet();
    }

    /**
     * Asks for the option groups of this service; the body is an array of groups, and each group
     * is recognised only by its exact name.
     */
    private void getChaperoneNatureSet() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("serviceId", mServiceId);
        RetofitManager.mRetrofitService.getChaperoneNatureSet(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only HTTP 200 with a body that NetUtils.request accepts is parsed; anything
                    // else, and onFailure, leaves the option lists empty without telling the user.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject json = new JSONObject(result);
                            JSONArray jsonArray = json.getJSONArray("body");
                            // Both lists are cleared before they are rebuilt, so a repeated fetch
                            // does not show duplicate options.
                            lists.clear();
                            diseaseBeanList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String name = object.getString("name");
                                if ("选择病症".equals(name)) {
                                    disease_id = object.getInt("id");
                                    JSONArray jsonArray1 = object.getJSONArray("childrenList");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject json1 = jsonArray1.getJSONObject(j);
                                        int id = json1.getInt("id");
                                        name = json1.getString("name");
                                        DiseaseBean bean = new DiseaseBean();
                                        bean.setName(name);
                                        // Every option starts unselected; the user chooses items
                                        // in the grids.
                                        bean.setSelect(false);
                                        bean.setId(id);
                                        lists.add(bean);
                                    }
                                    // The adapter is refreshed once, after the whole group has
                                    // been read.
                                    adapter.refresh(lists);
                                }
                                if ("护理需求".equals(name)) {
                                    nurse_id = object.getInt("id");
                                    JSONArray jsonArray1 = object.getJSONArray("childrenList");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject json1 = jsonArray1.getJSONObject(j);
                                        int id = json1.getInt("id");
                                        name = json1.getString("name");
                                        DiseaseBean bean = new DiseaseBean();
                                        bean.setName(name);
                                        bean.setSelect(false);
                                        bean.setId(id);
                                        diseaseBeanList.add(bean);
                                    }
                                    needAdapter.refresh(diseaseBeanList);
                                }
                                if (name.equals("自理能力")) {
                                    task_id = object.getInt("id");
                                    JSONArray jsonArray1 = object.getJSONArray("childrenList");
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject json1 = jsonArray1.getJSONObject(j);
                                        String name1 = json1.getString("name");
                                        // Levels are matched by exact label; a label the server
                                        // does not return leaves its id at 0, and that 0 would be
                                        // sent if its button were tapped.
                                        if (name1.equals("自理")) {
                                            id1 = json1.getInt("id");
                                            take = id1;
                                        }
                                        if (name1.equals("半自理")) {
                                            id2 = json1.getInt("id");
                                        }
                                        if (name1.equals("不能自理")) {
                                            id3 = json1.getInt("id");
                                        }
                                    }

                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // Parse errors are only logged, so the grids stay as they were.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }


    private void initView() {
        // Gives the service-type row a white rounded background with a light shadow shifted 4
        // units downward.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"),
                14, 0, 4);

        adapter = new ItemChronicAdapter(this, lists);
        gv_view.setAdapter(adapter);
        gv_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the selection state, and createOrder later reads the chosen
                // items back through getlists.
                adapter.setSelectItem(position);
            }
        });

        needAdapter = new ItemNeedAdapter(this, diseaseBeanList);
        gv_view1.setAdapter(needAdapter);
        gv_view1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                needAdapter.setSelectItem(position);
            }
        });
    }


    /**
     * One handler serves every clickable id listed in the annotation and branches on the view id.
     */
    @OnClick({R.id.fl_cancel, R.id.rl_hospitalname, R.id.tv_written, R.id.rl_name, R.id.rl_section,
            R.id.rl_time, R.id.ll_orders, R.id.iv_select, R.id.rl_duration, R.id.iv_add,
            R.id.iv_subtract, R.id.take1, R.id.take2, R.id.take3, R.id.rl_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.rl_name:
                // The patient chosen there comes back as a PatientBena event, which is handled in
                // PatientBena below.
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.tv_written:
                // Sets the "read" preference to false before the written-terms screen opens.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, AccompanyWrittenActivity.class));
                break;
            case R.id.rl_section:
                // Departments depend on the hospital, so the department list needs hospital_id;
                // the chosen department returns as a HospitalAbteilungBena event.
                if (hospital_id == -1) {
                    TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                Intent intent = new Intent(this, ListListActivity.class);
                intent.putExtra("id", hospital_id);
                startActivity(intent);
                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.iv_add:
                // There is no upper limit on the number of days.
                number++;
                tv_number.setText(number + "");
                break;
            case R.id.iv_subtract:
                // Keeps the count at 1 or more: with 2 a tap gives 1, and with 1 a tap does
                // nothing.
                if (number >= 2) {
                    number--;
                    tv_number.setText(number + "");
                }
                break;
            case R.id.ll_orders:
                // Submission goes ahead only when Utils.isFastClick() returns true.
                if (!Utils.isFastClick()) {
                    return;
                }
                if (Select) { // 订单
                    createOrder();
                } else { // 阅读协议
                    TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                }
                break;
            case R.id.iv_select: // 选择阅读协议
                // Only checking the box fetches and shows the terms; unchecking just swaps the
                // icon back. The flag is flipped after the icon is set in both cases.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy(); //用户协议确认书
                }
                Select = !Select;
                break;
            case R.id.rl_duration: // 服务时长
                showDuration();
                break;
            case R.id.rl_type: // 服务描述
                Intent inte = new Intent(this, AccompanyServiceShowTypeActivity.class);
                inte.putExtra("mServiceId", mServiceId);
                startActivity(inte);
                break;
            case R.id.take1: // 能力
                // The three ability buttons act as one radio group: take gets the matching level
                // id, the tapped button gets the filled style with white text, and the other two
                // are reset.
                take = id1;
                take1.setBackgroundResource(R.drawable.background_take_order);
                take1.setTextColor(Color.parseColor("#FFFFFF"));
                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));
                take3.setBackgroundResource(R.drawable.background_take_no_order);
                take3.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take2: // 能力
                take = id2;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));
                take2.setBackgroundResource(R.drawable.background_take_order);
                take2.setTextColor(Color.parseColor("#FFFFFF"));
                take3.setBackgroundResource(R.drawable.background_take_no_order);
                take3.setTextColor(Color.parseColor("#5E6F8B"));
                break;
            case R.id.take3: // 能力
                take = id3;
                take1.setBackgroundResource(R.drawable.background_take_no_order);
                take1.setTextColor(Color.parseColor("#5E6F8B"));
                take2.setBackgroundResource(R.drawable.background_take_no_order);
                take2.setTextColor(Color.parseColor("#5E6F8B"));
                take3.setBackgroundResource(R.drawable.background_take_order);
                take3.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }

    // 服务时长
    private void showDuration() {
        // The menu has one entry, so the label becomes that text and duration becomes 0 on any
        // pick.
        BottomMenu.show(this, new String[]{"按月（26天）"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tv_duration.setText(text);
                duration = index;
            }
        }).setTitle("请选择服务时长");

    }

    //协议
    private void privacyPolicy() {
        // Loads the terms text from body.content and shows it in showHint; on a non-200 code or a
        // parse error nothing is shown, but the checkbox stays checked.
        RetofitManager.mRetrofitService.chaperoneServiceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        JSONObject json = new JSONObject(string);
                        JSONObject json1 = json.getJSONObject("body");
                        String content = json1.getString("content");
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
        View inflate = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        // A 6-second countdown that ticks each second keeps the confirm button disabled. The
        // seconds shown are millisUntilFinished / 1000, so 5999 ms displays 5. onFinish then
        // enables the button and relabels it.
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long millis = millisUntilFinished / 1000;
                String timmer = String.valueOf((int) millis);
                tv_ok.setText("请仔细阅读      " + timmer);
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
        // The dialog is shown on the activity that AppManager reports as current. With
        // setCancelable(false) below, the only way out is the confirm button once the countdown
        // has ended.
        CustomDialog customDialog = CustomDialog.show(AppManager.getAppManager().currentActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        customDialog.setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout
                .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);

    }

    /**
     * Checks run in this order: hospital, patient, disease, nursing need, department, bed, time,
     * phone. The first missing value shows a warning and returns before any request is sent.
     * chaperoneMemberId comes from the "id" extra and defaults to 0.
     */
    private void createOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("chaperoneMemberId", getIntent().getIntExtra("id", 0));// 陪护公司会员ID
        map.put("serviceType", mServiceType);// 服务类型
        if (hospital_id == -1) {
            TipDialog.show(this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        } else {
            map.put("hospitalId", hospital_id);// 医院ID
        }
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加被护理人", TipDialog.TYPE.WARNING);
            return;
        } else {
            map.put("patientId", mPatientBena.getId());//被护理人ID
        }

        // serviceChaperone is built as "diseaseGroup:ids#taskGroup:take#nurseGroup:ids"; sb holds
        // the first part.
        StringBuffer sb = new StringBuffer();
        sb.append(disease_id + ":");
        List<DiseaseBean> lists = adapter.getlists();
        // getlists returns only the selected beans, so an empty list means no disease was picked.
        if (lists.size() == 0) {
            TipDialog.show(this, "请选择病症", TipDialog.TYPE.WARNING);
            return;
        } else {
            for (int i = 0; i < lists.size(); i++) {
                // Only items whose isSelect flag is set are appended.
                if (lists.get(i).isSelect()) {
                    // A comma is appended after every id except the last one, for example
                    // "3:11,12".
                    if (i == lists.size() - 1) {
                        sb.append(lists.get(i).getId());
                    } else {
                        sb.append(lists.get(i).getId() + ",");
                    }
                }
            }
        }

        List<DiseaseBean> lists1 = needAdapter.getlists();
        // As with the disease list, an empty list means no nursing need was picked.
        if (lists1.size() == 0) {
            TipDialog.show(this, "请选择护理需求", TipDialog.TYPE.WARNING);
            return;
        }
        StringBuffer sb1 = new StringBuffer();
        // The "#" prefix separates the nursing-need part from the self-care part that is inserted
        // before it.
        sb1.append("#" + nurse_id + ":");
        for (int i = 0; i < lists1.size(); i++) {
            if (lists1.get(i).isSelect()) {
                if (i == lists1.size() - 1) {
                    sb1.append(lists1.get(i).getId());
                } else {
                    sb1.append(lists1.get(i).getId() + ",");
                }
            }
        }
        // Worked example: with disease_id 3 and picks 11 and 12, task_id 5 and take 21, and
        // nurse_id 7 with need 31, the value is "3:11,12" + "#5:21" + "#7:31", giving
        // "3:11,12#5:21#7:31".
        map.put("serviceChaperone", sb.toString() + "#" + task_id + ":" + take + sb1.toString());// 护工服务项目
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("abteilungId", mHospitalAbteilungBena.getId());// 科室
        String s = et_bed.getText().toString();
        // A whitespace-only bed number is rejected, but the text is sent untrimmed.
        if (s.trim().length() == 0) {
            TipDialog.show(this, "请输入床位号", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("seatNumber", s);// 几号床
        if (startl == 0) {
            TipDialog.show(this, "请选择服务时间", TipDialog.TYPE.WARNING);
            return;
        }
        // address and linkName are always sent as empty strings.
        map.put("address", ""); // 地址
        map.put("serviceStartTimer", startl);// 陪护开始时间
        map.put("serviceDay", number);// 服务天数
        // hospitalName is non-empty only when the user typed a name for "其他医院", so that name is
        // put in front of the remark.
        map.put("orderDescribe", hospitalName + et_text.getText().toString());//订单备注
        String phone = et_phone.getText().toString();
        // The phone must pass IDCard.isTelPhoneNumber, and it is checked after every other field.
        if (!IDCard.isTelPhoneNumber(phone)) {
            TipDialog.show(this, "联系电话号码格式错误", TipDialog.TYPE.WARNING);
            return;
        }
        map.put("linkPhone", phone);// 联系电话
        map.put("linkName", "");// 联系人
        map.put("clientType", 1);// 客户端类型
        map.put("agencyId", Constants.chaperoneAgencyId); // 代理商ID

        XLog.tag("createOrder").i("options:" + map);
        // The wait dialog is dismissed on each path: at the start of onResponse, in its catch
        // block, and in onFailure.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderChaperone(map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    show.doDismiss();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject json = new JSONObject(result);
                        JSONObject jsonObject = json.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + jsonObject);
                        // The response gives the order id in orderInfoKey and a second id in the
                        // first element of orderChaperoneKey; these are passed on as "id" and
                        // "buyOrderId".
                        JSONObject orderInfoKey = jsonObject.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // The order list is told to refresh. Every FinishActivity subscriber, this
                        // activity included through relation, is told to close before the next
                        // screen starts.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());
                        JSONArray jsonArray = jsonObject.getJSONArray("orderChaperoneKey");
                        // Only the first element of orderChaperoneKey is read; an empty array
                        // throws, and the catch block only logs it.
                        JSONObject object = jsonArray.getJSONObject(0);
                        int getInt = object.getInt("id");
                        Intent intent = new Intent(GeneralInputOrderActivity.this, AccompanyMoneyActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("buyOrderId", getInt);
                        startActivity(intent);
                        finish();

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

    private void showHospitalnameList() {
        HashMap<String, Object> map = new HashMap<>();
        // The hospital list is fetched again on each tap, filtered by Constants.accompanyAgencyId.
        map.put("agencyId", Constants.accompanyAgencyId);// 医院下拉搜索
        RetofitManager.mRetrofitService.getHospitalSelect(map).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        if (NetUtils.request(result)) {
                            JSONObject json = new JSONObject(result);
                            JSONArray jsonArray = json.getJSONArray("body");
                            // This local list shadows the field of the same name; the index from
                            // the menu is looked up in it.
                            List<HospitalInfoBena> lists = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String hospitalName = object.getString("hospitalName");
                                int id = object.getInt("id");
                                HospitalInfoBena bean = new HospitalInfoBena();
                                bean.setHospitalName(hospitalName);
                                bean.setId(id);
                                lists.add(bean);
                            }
                            hospitalArrayAdapter adapter = new hospitalArrayAdapter(GeneralInputOrderActivity.this, lists);
                            BottomMenu.show(GeneralInputOrderActivity.this, adapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // Picking a hospital clears the typed hospital name and the
                                    // chosen department, because departments belong to one
                                    // hospital.
                                    HospitalInfoBena bena = lists.get(index);
                                    hospital_id = bena.getId();
                                    hospitalName = "";
                                    tv_hospitalname.setText(bena.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    mHospitalAbteilungBena = null;
                                    tv_Departments.setText("请选择科室");
                                    tv_Departments.setTextColor(Color.parseColor("#8E939F"));
                                    // The "其他医院" entry asks for a free-text name, which is shown
                                    // in place of the list label and kept in hospitalName.
                                    if (bena.getHospitalName().equals("其他医院")) {
                                        InputDialog.show(GeneralInputOrderActivity.this, "提示",
                                                "请输入医院名", "确定")
                                                .setCancelable(false)
                                                .setOnBackClickListener(new OnBackClickListener() {
                                                    @Override
                                                    public boolean onBackClick() {
                                                        // Backing out of the name dialog closes the whole
                                                        // order screen, not only the dialog.
                                                        finish();
                                                        return true;
                                                    }
                                                })
                                                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                                        // Returning true keeps the dialog open after an
                                                        // empty input; returning false below lets it close
                                                        // once a name is stored.
                                                        if (inputStr.equals("")) {
                                                            Toast.makeText(GeneralInputOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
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
                    // Errors are only logged, so no menu appears when the list cannot be parsed.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void showTime() {
        // The chosen time is shown to the minute; the seconds column is hidden in the picker.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar s = Calendar.getInstance();
        Calendar s1 = Calendar.getInstance();
        Calendar s2 = Calendar.getInstance();
        // Calendar months are zero-based, so 5 - 1 sets the lower bound to May 1, 2021. The picker
        // opens at the current time.
        s1.set(2021, 5 - 1, 1);
        s2.set(2030, 12, 28);

        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = formatter.format(date);
                tv_time.setText(time);
                tv_time.setTextColor(Color.parseColor("#333333"));
                // Stores the epoch milliseconds that createOrder sends as serviceStartTimer.
                startl = date.getTime();
            }
        });
        builder.setDate(s)
                .setRangDate(s1, s2)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2f)
                .setTitleText("请选择服务时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))//设置选中项文字颜色
                .isCyclic(false)
                .build()
                .show();
    }


    /**
     * Receives the patient posted from the patient picker and makes it the order's patient.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        mPatientBena = bena;
        tv_name.setText(bena.getName());
        tv_name.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Closes this screen whenever a FinishActivity event is posted, including the one posted after
     * this screen creates an order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity activity) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena bena) {
        mHospitalAbteilungBena = bena;
        // Shows the department as its parent name followed by its own name.
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " "
                + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a destroyed screen no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
