/*
 * Collects the details for an order on a hospital service, checks them, and submits the order. The
 * service passed in the launch intent decides the notice text and whether the special-type row is
 * shown. Patient and department come back as EventBus events from screens this activity starts.
 * Hospital, relation, special type and clause text are fetched with Retrofit calls and shown in
 * bottom menus or dialogs. Each choice is kept in a field that createOrder reads; on success it
 * posts FinishActivity, opens the order details and payment screens, and finishes.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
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

public class FastInputOrderActivity extends NoTtileActivity {
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.et_phone)
    FormEditText et_phone;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.view_type)
    View view_type;
    @BindView(R.id.tv_service_text)
    TextView tv_service_text;
    /**
     * -1 means no hospital has been picked yet; both the department row and createOrder refuse to
     * go on while it stays -1.
     */
    int hospital_id = -1;
    /**
     * Set only by the PatientBena event handler; while it is null, createOrder stops at its first
     * check.
     */
    private PatientBena mPatientBena;
    /**
     * Relation id sent as "relation". It stays 10 unless the user picks from the relation menu, so
     * an order can be submitted without ever choosing one.
     */
    int relation = 10;
    /**
     * Static, so the chosen department is shared by every instance and outlives this activity. It
     * is set by the HospitalAbteilungBena event and cleared whenever a hospital list reply
     * arrives.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Chosen visit time in epoch milliseconds, written by the time picker. 0 means not chosen, and
     * createOrder rejects it.
     */
    public long startl = 0;
    /**
     * Mirrors the clause tick box icon; it is flipped by iv_select and must be true before the
     * submit row calls createOrder.
     */
    boolean Select = false;
    /**
     * Both service values are copied from the intent in initData. The type picks the notice
     * branch, filters the hospital query and is sent with the order.
     */
    private int mServiceId;
    private int mServiceType;
    @BindView(R.id.rl_service_type)
    RelativeLayout rl_service_type;
    /**
     * Hospital name typed by hand, set only after picking a hospital whose name contains the
     * "other hospital" marker. It is reset to empty on every hospital pick so an earlier typed
     * name is not sent.
     */
    public String hospitalName = "";
    /**
     * -1 means no special type chosen. It is required and sent only when mServiceType is 13.
     */
    int specialAccompanyType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_fast_order);
        // Registration here pairs with the unregister in onDestroy. Events posted from the patient
        // and department screens reach this activity while it sits beneath them in the back stack.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the login check each time the screen returns to the front, including after coming
        // back from the picker screens.
        LoginUtile.IsLogin(this);
    }

    private void initData() {
        // Requires a HospitaServiceBena under the "service" extra. With no extras bundle,
        // getExtras() returns null and this line throws.
        HospitaServiceBena mHospitaServiceBena = (HospitaServiceBena) getIntent().getExtras().get("service");
        mServiceType = mHospitaServiceBena.getServiceType();
        mServiceId = mHospitaServiceBena.getId();
        tv_service_type.setText(mHospitaServiceBena.getServiceName());
        // Types 0 and 1 both get the registration label, and type 1 also replaces tv_text and
        // hides tv_text1. Types 2, 13, 14 and 15 share the escort label and the highlighted
        // notice. Any other type keeps the texts from the layout.
        switch (mServiceType) {
            case 0:
                tv_service.setText("预约挂号");
                break;
            case 1:
                tv_service.setText("预约挂号");
                tv_text.setText("1.此服务为挂号业务，您选择的就诊时间仅为参考具体就诊时间会根据具体挂号时间变化，具体时间工作人员会通知您，请你保持手机畅通或注意app消息通知。");
                tv_text1.setVisibility(View.GONE);
                break;
            case 2:
            case 13:
            case 14:
            case 15:
                tv_service.setText("陪护");
                SpannableStringBuilder style1 = new SpannableStringBuilder("1.此服务仅为陪诊业务，不包含挂号业务。如有任何问题请及时联系客服。");
                String substring1 = "1.此服务仅为陪诊业务，不包含挂号业务。如有任何问题请及时联系客服。";
                // The span range is found by searching the same literal that built the builder. If
                // the two strings stop matching, the highlight lands on the wrong characters, and
                // an index of -1 skips the span.
                int index1 = substring1.indexOf("不包含挂号业务");
                if (index1 != -1) {
                    int length = "不包含挂号业务".length();
                    style1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_a)), index1, index1 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_text.setText(style1);

                // Type 2 hides the second paragraph. Type 13 reveals the special-type row and
                // fills tv_text1. Types 14 and 15 leave tv_text1 as the layout defines it.
                if (mServiceType == 2) {
                    tv_text1.setVisibility(View.GONE);

                } else if (mServiceType == 13) {
                    rl_service_type.setVisibility(View.VISIBLE);
                    view_type.setVisibility(View.VISIBLE);
                    SpannableStringBuilder style2 = new SpannableStringBuilder("2.专享陪诊仅适用于老人、儿童、孕妇特殊人群：\n" +
                            "老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同\n" +
                            "儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同\n" +
                            "孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。\n" +
                            "因服务为特殊人群服务，服务内容仅包含服务代办、跑腿、就医协助等一系列代办专业服务，不包含陪护（如：无法自理需专业护理，特殊情况需要特殊照护等）相关服务内容，如在服务中有任何突发情况，优享陪诊不承担任何责任，请知悉！");

                    String substring2 = "2.专享陪诊仅适用于老人、儿童、孕妇特殊人群：\n" +
                            "老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同\n" +
                            "儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同\n" +
                            "孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。\n" +
                            "因服务为特殊人群服务，服务内容仅包含服务代办、跑腿、就医协助等一系列代办专业服务，不包含陪护（如：无法自理需专业护理，特殊情况需要特殊照护等）相关服务内容，如在服务中有任何突发情况，优享陪诊不承担任何责任，请知悉！";
                    // Each of the three group lines is located inside substring2 and given bold at
                    // 1.01x size. A line that is not found is left unstyled instead of throwing.
                    int index2 = substring2.indexOf("老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同");
                    if (index2 != -1) {
                        int length = "老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同".length();
                        style2.setSpan(new StyleSpan(Typeface.BOLD), index2, index2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style2.setSpan(new RelativeSizeSpan(1.01f), index2, index2 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int index4 = substring2.indexOf("儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同");
                    if (index4 != -1) {
                        int length = "儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同".length();
                        style2.setSpan(new StyleSpan(Typeface.BOLD), index4, index4 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style2.setSpan(new RelativeSizeSpan(1.01f), index4, index4 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    int index3 = substring2.indexOf("孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。");
                    if (index3 != -1) {
                        int length = "孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。".length();
                        style2.setSpan(new StyleSpan(Typeface.BOLD), index3, index3 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style2.setSpan(new RelativeSizeSpan(1.01f), index3, index3 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_text1.setText(style2);
                }
                break;
        }

    }

    private void initView() {
        // Paints rl_type with a white background and a tinted shadow, using the numeric shape
        // values passed to the library.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    @OnClick({R.id.rl_relation, R.id.rl_name, R.id.rl_hospitalname, R.id.rl_section, R.id.rl_time, R.id.fl_cancel, R.id.ll_orders, R.id.iv_select, R.id.tv_written, R.id.rl_type, R.id.rl_service_type})
    public void onViewClicked(View view) {
        Intent intent;
        // A single handler serves every bound row. Each id either opens a screen, starts a
        // network-backed menu, or changes local state.
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_orders:
                // Submission happens only when Utils.isFastClick returns true, so repeated taps
                // are filtered by that helper before any checks run.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.rl_name://添加就诊人
                startActivity(new Intent(FastInputOrderActivity.this, SelectPatientActivity.class));
                break;
            case R.id.rl_relation://关系
                showRelation();
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.rl_section://科室
                // The department screen needs the hospital id under "id". The department the user
                // picks there comes back through the HospitalAbteilungBena subscriber.
                if (hospital_id == -1) {
                    TipDialog.show(FastInputOrderActivity.this, "请选择医院", TipDialog.TYPE.WARNING);
                    return;
                }
                intent = new Intent(FastInputOrderActivity.this, ListListActivity.class);
                intent.putExtra("id", hospital_id);
                startActivity(intent);
                break;

            case R.id.rl_time:
                showTime();
                break;
            case R.id.iv_select:
                // Ticking the box also fetches and shows the clause dialog, while unticking only
                // swaps the icon. Select is flipped after either branch, so the flag always ends
                // up matching the icon.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.tv_written://服务条款同意书
                // Stores "read" as false in SPUtils before opening the clause screen.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(FastInputOrderActivity.this, WrittenActivity.class));
                break;
            case R.id.rl_type:
                intent = new Intent(FastInputOrderActivity.this, ServiceTypeShowActivity.class);
                // The service-type screen receives the service id under "mServiceId".
                intent.putExtra("mServiceId", mServiceId);
                startActivity(intent);
                break;
            case R.id.rl_service_type:
                getSpecialAccompanyTypeSet();
                break;
        }
    }

    private void getSpecialAccompanyTypeSet() {
        RetofitManager.mRetrofitService.getSpecialAccompanyTypeSet().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int error_code = jsonObject.getInt("code");
                        // Code 1000 is the only body code that shows the menu. Other codes,
                        // non-200 statuses and onFailure show nothing to the user.
                        if (error_code == 1000) {
                            JSONArray array = jsonObject.getJSONArray("body");
                            String[] relations = new String[array.length()];
                            // Maps names to ids because the menu callback only hands back the
                            // tapped text. If two entries share a name, the later id wins: with id
                            // 3 and id 5 both named "A", either "A" row yields 5.
                            Map<String, Integer> options = new HashMap<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.getJSONObject(i);
                                int id = jsonObject1.getInt("id");
                                String name = jsonObject1.getString("name");
                                relations[i] = name;
                                options.put(name, id);
                            }
                            BottomMenu.show(FastInputOrderActivity.this, relations, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The Integer from the map is unboxed into the int field. The
                                    // text always comes from the same array used to fill the map.
                                    specialAccompanyType = options.get(text);
                                    tv_service_text.setText(text);
                                    tv_service_text.setTextColor(Color.parseColor("#FF333333"));
                                }
                            }).setTitle("请选择专享归属");
                        }
                    }
                } catch (Exception e) {
                    // JSON or body-reading errors are only logged; the menu simply never appears.
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void showHospitalnameList() {
        Map<String, Object> options = new HashMap<>();
        // The hospital list is filtered by the current service type and the agency id from
        // Constants.
        options.put("serviceType", mServiceType);
        options.put("agencyId", Constants.accompanyAgencyId);

        RetofitManager.mRetrofitService.getHospitalSet(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        // Any 200 reply clears the department, because departments belong to a
                        // hospital. This happens before parsing and even if the user then
                        // dismisses the menu; hospital_id itself is kept until a new pick.
                        mHospitalAbteilungBena = null;
                        tv_Departments.setText("请选择科室");
                        tv_Departments.setTextColor(Color.parseColor("#8E939F"));

                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // The list is built only when NetUtils.request accepts the raw reply.
                        if (NetUtils.request(result)) {
                            JSONObject js = new JSONObject(result);
                            JSONArray array = js.getJSONArray("body");
                            List<HospitalInfoBena> lists = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.getJSONObject(i);
                                String hospitalName = jsonObject1.getString("hospitalName");
                                int id = jsonObject1.getInt("id");
                                // Each entry must have hospitalName, id, priceCent and price. A
                                // missing key throws, the whole list is dropped in the catch, and
                                // no menu is shown.
                                String priceCent = jsonObject1.getString("priceCent");
                                int price = jsonObject1.getInt("price");
                                HospitalInfoBena mHospitalInfoBena = new HospitalInfoBena();
                                mHospitalInfoBena.setHospitalName(hospitalName);
                                mHospitalInfoBena.setId(id);
                                mHospitalInfoBena.setPrice(price);
                                mHospitalInfoBena.setPriceCent(priceCent);
                                lists.add(mHospitalInfoBena);
                            }
                            hospitalArrayAdapter mhospitalArrayAdapter = new hospitalArrayAdapter(FastInputOrderActivity.this, lists);
                            BottomMenu.show(FastInputOrderActivity.this, mhospitalArrayAdapter, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The menu index maps straight into lists because the adapter
                                    // was built from that same list.
                                    HospitalInfoBena mHospitalInfo = lists.get(index);
                                    hospital_id = mHospitalInfo.getId();
                                    hospitalName = "";
                                    tv_hospitalname.setText(mHospitalInfo.getHospitalName());
                                    tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                    String priceCent = mHospitalInfo.getPriceCent();
                                    // The price text from priceCent passes through
                                    // FileUtils.StringSplit and is shown in tv_orders.
                                    String s = FileUtils.StringSplit(priceCent);
                                    tv_orders.setText(s);

                                    // Any hospital whose name contains this marker asks for the
                                    // real name in an input dialog that cannot be cancelled.
                                    if (mHospitalInfo.getHospitalName().contains("其他医院")) {
                                        InputDialog.show(FastInputOrderActivity.this,
                                                "提示",
                                                "请输入医院名",
                                                "确定")
                                                .setCancelable(false)
                                                .setOnBackClickListener(new OnBackClickListener() {
                                                    @Override
                                                    public boolean onBackClick() {
                                                        // Pressing back in this dialog finishes the whole
                                                        // activity, not just the dialog.
                                                        finish();
                                                        return true;
                                                    }
                                                })
                                                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                                    @Override
                                                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                                        // An empty string shows only a toast and returns
                                                        // true. Any other input, including spaces, replaces
                                                        // the shown name and is kept in hospitalName, and
                                                        // false is returned.
                                                        if (inputStr.equals("")) {
                                                            Toast.makeText(FastInputOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                            return true;
                                                        } else {
                                                            tv_hospitalname.setText(inputStr);
                                                            hospitalName = inputStr;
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
                    // Parsing errors are only logged, and the menu is not shown.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 隐私政策
     */
    private void privacyPolicy() {
        // This call skips the body-code check used elsewhere. It reads body.content directly, and
        // a reply without it ends in the catch with no dialog.
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject js = new JSONObject(result);
                        JSONObject body = js.getJSONObject("body");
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

    /**
     * 服务条款弹窗，倒计时结束后才可确认
     */
    private void showHint(String content) {
        View dialog_view = View.inflate(FastInputOrderActivity.this, R.layout.layout_written, null);
        TextView tv_text = dialog_view.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = dialog_view.findViewById(R.id.tv_ok);
        // The confirm button stays disabled for six seconds. Each tick shows the whole seconds
        // left by integer division, so 4987 ms left shows 4. onFinish re-enables the button and
        // changes its label and background.
        new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The truncating cast means the label never shows a fraction of a second.
                int s = (int) (millisUntilFinished / 1000);
                String msg = String.valueOf(s);
                tv_ok.setText("请仔细阅读      " + msg);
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
        // The dialog is attached to the activity AppManager reports as current rather than to this
        // one. It cannot be cancelled, so the only way out is tv_ok, which the timer keeps
        // disabled until it finishes.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), dialog_view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // Tapping tv_ok only closes the dialog; the tick state was already set when the
                // box was checked.
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        }).setFullScreen(false)
                .setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * 选择关系
     */
    private void showRelation() {
        // This follows the same pattern as the special-type menu. A 200 reply with body code 1000
        // builds a name-to-id map and shows a bottom menu; everything else is only logged.
        RetofitManager.mRetrofitService.getRelationTypeSet().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int error_code = jsonObject.getInt("code");
                        if (error_code == 1000) {
                            JSONArray array = jsonObject.getJSONArray("body");
                            String[] relations = new String[array.length()];
                            Map<String, Integer> options = new HashMap<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject1 = array.getJSONObject(i);
                                int id = jsonObject1.getInt("id");
                                String name = jsonObject1.getString("name");
                                relations[i] = name;
                                options.put(name, id);
                            }
                            BottomMenu.show(FastInputOrderActivity.this, relations, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // The selected relation id replaces the default of 10 and is
                                    // sent by createOrder.
                                    relation = options.get(text);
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
        Map<String, Object> options = new HashMap<>();
        // The signature is sent with the request but removed from the logged copy below.
        options.put("signature", Constants.signature);
        // The checks run in a fixed order: patient, hospital, visit time, department, then special
        // type for type 13. The first missing value shows a warning and returns before any request
        // is made.
        if (mPatientBena != null) {
            options.put("patientId", mPatientBena.getId());
        } else {
            TipDialog.show(FastInputOrderActivity.this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        if (hospital_id != -1) {
            options.put("hospitalId", hospital_id);
        } else {
            TipDialog.show(FastInputOrderActivity.this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        // There is no separator between the two parts: a typed name "X" and a remark "Y" are sent
        // as "XY". The value is an empty string when both are empty.
        options.put("special", hospitalName + et_text.getText().toString());//手填的医院名（其他医院时）+ 备注
        // These two state values are fixed for every order created here.
        options.put("assistanceState", 1);
        options.put("transferState", 0);
        if (startl != 0) {
            options.put("expectTime", startl);
        } else {
            TipDialog.show(FastInputOrderActivity.this, "请选择就诊时间", TipDialog.TYPE.WARNING);
            return;
        }
        // Only the null check matters here; the department id itself is added further down.
        if (mHospitalAbteilungBena != null) {

        } else {
            TipDialog.show(FastInputOrderActivity.this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        // Only type 13 requires and sends specialAccompanyType; for every other type the field is
        // left out.
        if(mServiceType == 13){
            if(specialAccompanyType == -1){
                TipDialog.show(FastInputOrderActivity.this, "请选择专享归属", TipDialog.TYPE.WARNING);
                return;
            }else {
                options.put("specialAccompanyType", specialAccompanyType);
            }
        }
        options.put("abteilungId", mHospitalAbteilungBena.getId());
        options.put("relation", relation);
        options.put("serviceType", mServiceType);
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        // The copy keeps the log free of the signature without changing the map sent to the
        // server.
        Map<String, Object> logOptions = new HashMap<>(options);
        logOptions.remove("signature");
        XLog.tag("createOrder").i("options:" + logOptions);

        // The wait dialog stays up until one of the dismiss calls below runs.
        TipDialog mTipDialog = WaitDialog.show(FastInputOrderActivity.this, "请稍候...");
        RetofitManager.mRetrofitService.createOrder(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // The wait dialog is dismissed on any reply, on an exception, or on a
                        // failure.
                        mTipDialog.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        XLog.tag("createOrder").i("jsonObject:" + jsonObject);
                        int error_code = jsonObject.getInt("code");
                        // On success, the order id is read from body.orderInfoKey.id.
                        // FinishActivity is posted to every registered subscriber, including this
                        // activity's own handler. The details screen and then the payment screen
                        // are started, so payment ends up on top, and then this activity finishes.
                        if (error_code == 1000) {
                            JSONObject js = jsonObject.getJSONObject("body");
                            XLog.tag("createOrder").i("jsonObject:" + js);
                            int id = js.getJSONObject("orderInfoKey").getInt("id");
                            EventBus.getDefault().post(new FinishActivity());
                            Intent intent = new Intent(FastInputOrderActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            intent = new Intent(FastInputOrderActivity.this, MoneyActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            finish();
                        } else {
                            // Any other body code shows the server's code_msg in a toast and keeps
                            // the form so the user can retry.
                            String error_mag = jsonObject.getString("code_msg");
                            Toast.makeText(FastInputOrderActivity.this, error_mag, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        mTipDialog.doDismiss();
                        // Non-200 statuses get a generic retry toast. Network failures in
                        // onFailure only close the wait dialog.
                        Toast.makeText(FastInputOrderActivity.this, "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    mTipDialog.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mTipDialog.doDismiss();
            }
        });
    }


    /**
     * 选择就诊时间
     */
    private void showTime() {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        //可选范围：两小时后至一年后
        try {
            // Formatting and then parsing the current time truncates it to the minute, so seconds
            // and milliseconds drop to zero. The deprecated Date getters return the year minus
            // 1900, which is why 1900 is added back.
            Date date = format.parse(format.format(new Date(System.currentTimeMillis())));
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // Calendar is lenient by default, so an hour past 23 rolls into the next day. For
            // example, 23:40 on the last day of a year becomes 01:40 on the first day of the next
            // year.
            startDate.set(year, month, day, hours + 2, minutes, 0);
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            //结束时间
            endDate.set(year + 1, month, day);
        } catch (ParseException ex) {
            // The string being parsed was produced by the same format, so a failure is only
            // printed, and both bounds stay at the current moment.
            ex.printStackTrace();
        }
        // The picker opens at the earliest allowed time and is limited to that range. The type
        // array shows year through minute and hides seconds.
        TimePickerView pvTime = new TimePickerBuilder(FastInputOrderActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String text = format.format(date);
                tv_time.setText(text);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // Stored as epoch milliseconds and sent unchanged as expectTime.
                startl = date.getTime();
            }
        }).setDate(startDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2f)
                .setTitleText("请选择就诊时间").isAlphaGradient(true)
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
     * Delivered on the main thread for any PatientBena posted while this activity is registered,
     * and it overwrites any earlier patient.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena mPatientBena) {
        this.mPatientBena = mPatientBena;
        tv_name.setText(mPatientBena.getName());
        tv_name.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena mHospitalAbteilungBena) {
        // Writes the static field, so the choice is also visible to any other instance. A hospital
        // list reply clears it again.
        FastInputOrderActivity.mHospitalAbteilungBena = mHospitalAbteilungBena;
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity mFinishActivity) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events reaching a destroyed activity; it pairs with the
        // register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
