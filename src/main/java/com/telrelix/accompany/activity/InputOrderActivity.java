/*
 * Builds a quick-order screen for one hospital: the hospital arrives as a JSON string extra, the
 * user picks a patient, department, visit time and patient relation, enters a phone and notes, and
 * ticks the terms box before an order is sent. Patient and department choices come back as
 * EventBus events handled by the two subscriber methods. Registration happens in onCreate, before
 * any picker screen can be opened, and is undone in onDestroy. Relation choices and order creation
 * go through asynchronous Retrofit calls whose callbacks update the views or start the next
 * screen. mPatientBena, mHospitalAbteilungBena, startl and relation hold null, 0 or 10 until
 * chosen, and createOrder refuses to send while any of them still does.
 */
package com.telrelix.accompany.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andreabaccega.widget.FormEditText;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.GlideApp;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.IDCard;
import com.telrelix.accompany.utils.SPUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：快速下单
 */
public class InputOrderActivity extends NoTtileActivity {
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    /**
     * Sentinel 10 means no relation has been chosen yet; createOrder rejects the order while it
     * holds, and a pick in showRelation replaces it with a server id.
     */
    int relation = 10;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    /**
     * Raw hospital JSON from the launching intent, kept so it can be forwarded unchanged to the
     * hospital details screen.
     */
    String mJson;
    /**
     * Parsed from mJson and sent with the order and to the department search; stays 0 if parsing
     * fails before it is read.
     */
    int hospital_id;
    private PatientBena mPatientBena;
    /**
     * Chosen visit time in epoch milliseconds; 0 means none has been picked.
     */
    public long startl = 0;
    private HospitalAbteilungBena mHospitalAbteilungBena;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_order);
        // Registered before the views can be tapped, so events posted back while the picker
        // screens are open reach the subscriber methods below.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        mJson = getIntent().getStringExtra("mJson");
        try {
            // A missing key throws JSONException, caught below. Values read before the failing key
            // keep their effect, and later views stay empty. For example, a missing "hospitalIco"
            // still leaves hospital_id and the name set, but no icon or price.
            JSONObject jsonObject = new JSONObject(mJson);
            hospital_id = jsonObject.getInt("id");
            String hospitalName = jsonObject.getString("hospitalName");
            tv_name.setText(hospitalName);
            String hospitalIco = jsonObject.getString("hospitalIco");
            GlideApp.with(this)
                    .load(hospitalIco)
                    .circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_ico);
            // priceCent is already in yuan (the name is the server's) and is shown as received.
            String priceCent = jsonObject.getString("priceCent");
            tv_orders.setText("立即下单  ¥" + priceCent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {

    }

    /**
     * Whether the terms box is ticked; createOrder is only reached through onViewClicked while
     * this is true.
     */
    boolean Select = false;

    @OnClick({R.id.fl_cancel, R.id.tv_orders, R.id.rl_name, R.id.iv_select, R.id.rl_section, R.id.rl_time, R.id.rl_relation, R.id.ll_introduce,R.id.tv_written})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_cancel:
                //取消
                finish();
                break;
            case R.id.iv_select:
                // Ticking (false to true) also opens the terms screen, while unticking only swaps
                // the icon. The flag flips after the icon change in both branches.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    intent = new Intent(this, WrittenActivity.class);
                    startActivity(intent);
                }
                Select = !Select;
                break;
            case R.id.tv_orders:
                if (Select) {
                    createOrder();
                } else {
                    TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                }
                break;
            case R.id.rl_name:
                //打开就诊人
                intent = new Intent(this, SelectPatientActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_section:
                //科室搜索
                intent = new Intent(this, ListListActivity.class);
                // Passes the parsed hospital id under the key "id".
                intent.putExtra("id", hospital_id);
                startActivity(intent);
                break;
            case R.id.rl_time:
                //就诊 时间
                showTime();
                break;
            case R.id.rl_relation:
                //就诊人关系
                showRelation();
                break;
            case R.id.ll_introduce:
                //医院介绍
                intent = new Intent(this, HospitalDetailsActivity.class);
                intent.putExtra("mJson", mJson);
                startActivity(intent);
                break;
            case R.id.tv_written:
                // Stores false under "read" in SPUtils before showing the terms screen.
                SPUtils.getInstance().put("read",false);
                intent = new Intent(this, WrittenActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showRelation() {
        // Fetches relation types again on every tap of the row, shows their names in a bottom menu
        // and maps the tapped name back to its id.
        RetofitManager.mRetrofitService
                .getRelationTypeSet()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            // The menu appears only for HTTP 200 with JSON code 1000. Any other
                            // outcome, or a parse error caught below, leaves the current relation
                            // unchanged and shows no message.
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("getPatient").i("result:" + result);
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("code") == 1000) {
                                    JSONArray array = object.getJSONArray("body");
                                    String[] strings = new String[array.length()];
                                    // Keyed by name, so when two entries share a name the later id
                                    // wins and both menu rows resolve to it. For example, body
                                    // [{id:1,name:A},{id:2,name:A}] maps A to 2.
                                    Map<String, Integer> map = new HashMap<>();
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject jsonObject = array.getJSONObject(i);
                                        int id = jsonObject.getInt("id");
                                        String name = jsonObject.getString("name");
                                        strings[i] = name;
                                        map.put(name, id);
                                    }
                                    BottomMenu.show(InputOrderActivity.this, strings, new OnMenuItemClickListener() {
                                        @Override
                                        public void onClick(String text, int index) {
                                            // The menu hands back the tapped label, which is
                                            // looked up here to set the id that createOrder sends.
                                            relation = map.get(text);
                                            tv_relation.setText(text);
                                        }
                                    }).setTitle("请选择就诊人关系");
                                }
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
     * 创建订单
     */
    private void createOrder() {
        // Checks run in a fixed order: patient, visit time, phone, department, relation. The first
        // one that fails shows a warning and returns before any request is made, and the partly
        // filled map is discarded.
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        //医院ID
        options.put("hospitalId", hospital_id);
        //就诊人ID 必填
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        //就诊内容 非必填
        options.put("special", et_text.getText().toString());
        //是否需要陪诊1需要 0不需要
        options.put("assistanceState", 1);
        //是否需要转诊 1需要 0不需要
        options.put("transferState", 0);
        //就诊时间戳
        if (startl == 0) {
            TipDialog.show(this, "请选择就诊时间", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("expectTime", startl);
        //联系人电话
        String phone = et_phone.getText().toString();
        // Only a value accepted by IDCard.isTelPhoneNumber reaches the request.
        if (!IDCard.isTelPhoneNumber(phone)) {
            TipDialog.show(this, "手机号码格式错误", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("phone", phone);
        //科室
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        if (relation == 10) {
            TipDialog.show(this, "请选择就诊人关系", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("abteilungId", mHospitalAbteilungBena.getId());
        options.put("relation", relation);
        XLog.tag("createOrder").i("options:" + options);
        RetofitManager.mRetrofitService
                .createOrder(options)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("getPatient").i("code:" + response.code());
                        try {
                            // Only HTTP 200 opens SendOrdersActivity, passing the response "body"
                            // object as a JSON string. Any other outcome shows an error tip.
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("createOrder").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                // A response without a "body" object throws JSONException, which
                                // the catch below turns into the same failure tip.
                                JSONObject bookInfo = jsonObject.getJSONObject("body");
                                String bookInfoJson = bookInfo.toString();
                                XLog.tag("createOrder").i("jsonObject:" + bookInfoJson);
                                Intent intent = new Intent(InputOrderActivity.this, SendOrdersActivity.class);
                                intent.putExtra("order", bookInfoJson);
                                startActivity(intent);
                            } else {
                                TipDialog.show(InputOrderActivity.this, "下单失败", TipDialog.TYPE.ERROR);
                            }
                        } catch (Exception e) {
                            XLog.tag("bannerItems").i("e:" + e.getMessage());
                            TipDialog.show(InputOrderActivity.this, "下单失败", TipDialog.TYPE.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion failures show the same tip as a rejected response.
                        TipDialog.show(InputOrderActivity.this, "下单失败", TipDialog.TYPE.ERROR);
                    }
                });

    }

    // 时间选择器
    private void showTime() {
        // The pattern has no seconds, so formatting the current time and parsing it back truncates
        // it to the minute before its fields feed the picker bounds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar selectedDate1 = Calendar.getInstance();//系统当前时间
        Calendar endDate = Calendar.getInstance();
        // If parsing fails, selectedDate1 and endDate both stay at the current instant, so the
        // selectable range collapses to now.
        try {
            Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date(System.currentTimeMillis())));
            // Date.getYear counts from 1900 and getMonth is zero-based, which is the month form
            // Calendar.set expects.
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // The earliest selectable time is now plus 10 minutes. Calendar is lenient by default,
            // so 14:55 gives minute 65, which rolls over to 15:05. The latest date is one year
            // ahead on the same day, with hour and minute left at their current values.
            selectedDate1.set(year, month, day, hours, minutes + 10);
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            //结束时间
            endDate.set(year + 1, month, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //时间选择器 ，自定义布局
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Keeps the pick both as text at minute precision for display and as epoch
                // milliseconds for the order.
                String newDate = simpleDateFormat.format(date);
                tv_time.setText(newDate);
                startl = date.getTime();
            }
        }).setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(selectedDate1, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择就诊时间")
                .isAlphaGradient(true)
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false)
                .build()
                .show();
    }

    // 就诊人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        // Runs on the main thread whenever a PatientBena is posted on the bus. The stored patient
        // supplies patientId in createOrder.
        mPatientBena = bena;
        tv_name1.setText(mPatientBena.getName());
    }

    // 科室
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena bena) {
        // Runs whenever a HospitalAbteilungBena is posted on the bus. The stored department
        // supplies abteilungId in createOrder.
        mHospitalAbteilungBena = bena;
        tv_Departments.setText(mHospitalAbteilungBena.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity jsonStr) {
        // Any FinishActivity event posted on the bus closes this screen, whatever its content.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
