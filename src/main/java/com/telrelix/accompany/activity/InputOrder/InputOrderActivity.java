/*
 * Collects the details of an accompany-service order and submits it. initData reads the hospital
 * and service from the JSON string extra "mJson" and fills in the header, the notices and the
 * service-type rows. The patient and department arrive later as EventBus events on the main
 * thread, while the visit time, special category and terms agreement are set through click
 * handlers. createOrder checks those values in a fixed order, posts them through Retrofit, and on
 * success broadcasts FinishActivity, opens the order detail and payment screens, and closes
 * itself. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.telrelix.accompany.activity.InputOrder;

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
 * 功能：填写陪护订单
 */
public class InputOrderActivity extends NoTtileActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_Departments)
    TextView tv_Departments;
    /**
     * Shows the priceCent string from the extra exactly as received; no conversion from cents is
     * applied.
     */
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    /**
     * Free-text remarks; createOrder appends this text after hospital_Name to build the "special"
     * field.
     */
    @BindView(R.id.et_text)
    FormEditText et_text;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    /**
     * Chosen visit time in epoch milliseconds from the picker; 0 means no time has been chosen
     * yet, and createOrder refuses to submit while it is 0.
     */
    public long startl = 0;
    /**
     * Terms-agreement checkbox state, flipped by iv_select; createOrder runs only while it is
     * true.
     */
    boolean Select = false;
    @BindView(R.id.rl_service_type)
    RelativeLayout rl_service_type;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.view_type)
    View view_type;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    /**
     * Shows the name of the chosen special-accompany category once the bottom menu returns one.
     */
    @BindView(R.id.tv_service_text)
    TextView tv_service_text;
    /**
     * Patient delivered by the PatientBena event; null until one arrives, and createOrder stops
     * with a prompt while it is null.
     */
    private PatientBena mPatientBena;
    /**
     * This is static, so it is cleared in onCreate. A department chosen in an earlier instance of
     * this screen is therefore not carried into a new one.
     */
    public static HospitalAbteilungBena mHospitalAbteilungBena;
    /**
     * Set from "hospitalId", or from "id" when that key is absent; passed to the hospital-details
     * and department screens and sent as hospitalId.
     */
    int hospital_id;
    private int mServiceType = -1;//1、挂号  2、陪护  13、专享陪诊，-1 为未指定
    /**
     * Stays empty unless the user types a name in the "其他医院" prompt, so for a normal hospital
     * "special" holds only the remarks.
     */
    public String hospital_Name = "";
    /**
     * Server id of the chosen special-accompany category; -1 means none chosen, which blocks
     * ordering only when mServiceType is 13.
     */
    int specialAccompanyType = -1;//陪护专属类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_order);
        mHospitalAbteilungBena = null;
        EventBus.getDefault().register(this);
        // Views must be bound before initView and initData, because both write into the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Every value below comes from this string; a JSONException at any step jumps to the catch
        // and skips the rest of the setup.
        String mJson = getIntent().getStringExtra("mJson");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(mJson);
            String hospitalName = jsonObject.getString("hospitalName");
            // Lets the same screen accept two JSON shapes. One carries "hospitalId"; the other
            // uses its own "id" as the hospital id.
            if (jsonObject.has("hospitalId")) {
                hospital_id = jsonObject.getInt("hospitalId");
            } else {
                hospital_id = jsonObject.getInt("id");
            }
            tv_name.setText(hospitalName);
            String hospitalIco = jsonObject.getString("hospitalIco");
            // Loads the hospital icon as a circle and caches both the source and the transformed
            // image on disk.
            Glide.with(this).load(hospitalIco).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);
            String priceCent = jsonObject.getString("priceCent");
            tv_orders.setText(priceCent);

            // Without a "serviceType" key, mServiceType stays -1; the notice texts stay as in the
            // layout, and createOrder later sends assistanceState 1 and no serviceType.
            if (jsonObject.has("serviceType")) {//1、挂号  2、陪护
                mServiceType = jsonObject.getInt("serviceType");
                switch (mServiceType) {
                    // Type 0 only sets the title; the notices keep their layout text.
                    case 0:
                        tv_service.setText("预约挂号");
                        break;
                    case 1:
                        tv_service.setText("预约挂号");
                        // Registration replaces the first notice with the registration explanation
                        // and hides the second notice.
                        tv_text.setText("1.此服务为挂号业务，您选择的就诊时间仅为参考具体就诊时间会根据具体挂号时间变化，具体时间工作人员会通知您，请你保持手机畅通或注意app消息通知。");
                        tv_text1.setVisibility(View.GONE);
                        break;
                    // Types 2 and 13 share the same first notice with its red highlight; they
                    // differ only in the block below.
                    case 2:
                    case 13:
                        tv_service.setText("陪护");
                        SpannableStringBuilder textBuild = new SpannableStringBuilder("1.此服务仅为陪诊业务，不包含挂号业务。如有任何问题请及时联系客服。");
                        String contentText = "1.此服务仅为陪诊业务，不包含挂号业务。如有任何问题请及时联系客服。";
                        // The search string is looked up in a copy of the builder text so the red
                        // span covers exactly those characters; if it were not found, the index is
                        // -1 and no span is set.
                        int mIndexStart = contentText.indexOf("不包含挂号业务");
                        if (mIndexStart != -1) {
                            textBuild.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_a)), mIndexStart, mIndexStart + "不包含挂号业务".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tv_text.setText(textBuild);
                        // Plain accompany (2) hides the second notice; exclusive accompany (13)
                        // shows the category row and its divider and fills the second notice.
                        if (mServiceType == 2) {
                            tv_text1.setVisibility(View.GONE);

                        } else if (mServiceType == 13) {
                            rl_service_type.setVisibility(View.VISIBLE);
                            view_type.setVisibility(View.VISIBLE);
                            String text = "2.专享陪诊仅适用于老人、儿童、孕妇特殊人群：\n" +
                                    "老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同\n" +
                                    "儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同\n" +
                                    "孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。\n" +
                                    "因服务为特殊人群服务，服务内容仅包含服务代办、跑腿、就医协助等一系列代办专业服务，不包含陪护（如：无法自理需专业护理，特殊情况需要特殊照护等）相关服务内容，如在服务中有任何突发情况，优享陪诊不承担任何责任，请知悉！";
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                            // Each of the three group lines is located and given bold plus a 1.01x
                            // size span. A line that cannot be found yields -1 and is left
                            // unstyled.
                            int oldTipsIndex = text.indexOf("老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同");
                            if (oldTipsIndex != -1) {
                                //设置加粗
                                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                spannableStringBuilder.setSpan(styleSpan, oldTipsIndex, oldTipsIndex + "老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置字体大小
                                spannableStringBuilder.setSpan(new RelativeSizeSpan(1.01f), oldTipsIndex, oldTipsIndex + "老人：仅适用于65岁以上老人,80岁以上老人需一名家人陪同".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            int childTipsIndex = text.indexOf("儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同");
                            if (childTipsIndex != -1) {
                                //设置加粗
                                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                spannableStringBuilder.setSpan(styleSpan, childTipsIndex, childTipsIndex + "儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置字体大小
                                spannableStringBuilder.setSpan(new RelativeSizeSpan(1.01f), childTipsIndex, childTipsIndex + "儿童：仅适用于12岁以下儿童,8岁以下儿童需一名家人陪同".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            int pregnantTipsIndex = text.indexOf("孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。");
                            if (pregnantTipsIndex != -1) {
                                //设置加粗
                                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                spannableStringBuilder.setSpan(styleSpan, pregnantTipsIndex, pregnantTipsIndex + "孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                //设置字体大小
                                spannableStringBuilder.setSpan(new RelativeSizeSpan(1.01f), pregnantTipsIndex, pregnantTipsIndex + "孕妇：仅适用于孕妇,临产孕妇需一名家人陪同。".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tv_text1.setText(spannableStringBuilder);
                        }
                        break;
                }
                // Re-reads the id from "hospitalId" whenever serviceType is present, overriding
                // the "id" fallback. If the key is missing, getInt throws, and the serviceName row
                // and the other-hospital prompt are skipped.
                hospital_id = jsonObject.getInt("hospitalId");
            }
            // Optional label for the service-type row; left as in the layout when absent.
            if (jsonObject.has("serviceName")) {
                String serviceName = jsonObject.getString("serviceName");
                tv_service_type.setText(serviceName);
            }

            // A hospital entry whose name contains "其他医院" needs a real name typed by the user. The
            // dialog cannot be cancelled, and pressing back closes the whole screen.
            if (hospitalName.contains("其他医院")) {
                InputDialog.show(InputOrderActivity.this, "提示", "请输入医院名", "确定").setCancelable(false).setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        finish();
                        return true;
                    }
                }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        // An empty entry shows a toast and returns true; a non-empty one returns
                        // false. These return values are how the dialog library decides whether
                        // the dialog stays open.
                        if (inputStr.equals("")) {
                            Toast.makeText(InputOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        // The typed name replaces the header text and is later prefixed to the
                        // order's "special" field.
                        hospital_Name = inputStr;
                        tv_name.setText(hospital_Name);
                        return false;
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        // Gives rl_type a white background with a tinted shadow drawn by ShadowDrawable.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23,
                Color.parseColor("#1C7E99D6"), 14, 0, 4);


    }

    /**
     * One handler dispatches all clickable rows by view id.
     */
    @OnClick({R.id.rl_section, R.id.ll_orders, R.id.ll_introduce, R.id.rl_name, R.id.iv_select, R.id.fl_cancel, R.id.tv_written, R.id.rl_time, R.id.rl_service_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_written://服务条款
                // Clears the stored "read" flag before opening the terms screen.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
            case R.id.iv_select:
                // Flips the checkbox image and then the flag. Only the unchecked-to-checked change
                // fetches and shows the terms dialog; unchecking shows nothing.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.fl_cancel:
                this.finish();
                break;
            case R.id.rl_name: //添加就诊人
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.ll_orders:
                // Submission runs only when Utils.isFastClick() returns true and the terms are
                // agreed; otherwise the user gets a warning tip.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(InputOrderActivity.this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
            case R.id.ll_introduce:
                // The details and department screens both receive the same hospital_id under the
                // "id" extra.
                Intent intent3 = new Intent(this, HospitalDetailsActivity.class);
                intent3.putExtra("id", hospital_id);
                startActivity(intent3);
                break;
            case R.id.rl_section: //选择科室
                // The chosen department comes back as a HospitalAbteilungBena event, not as an
                // activity result.
                Intent intent4 = new Intent(this, ListListActivity.class);
                intent4.putExtra("id", hospital_id);
                startActivity(intent4);
                break;
            case R.id.rl_time: //选择时间
                showTime();
                break;
            case R.id.rl_service_type: //选择专享归属
                getSpecialAccompanyTypeSet();
                break;
        }
    }

    //陪护专属类型
    private void getSpecialAccompanyTypeSet() {
        // Fetches the category list each time the row is tapped, then shows the names in a bottom
        // menu.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.getSpecialAccompanyTypeSet();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Only HTTP 200 with a body code of 1000 shows the menu; other responses and
                    // parse errors show nothing and are only logged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        if (code == 1000) {
                            JSONArray jsonArray = jsonObject.getJSONArray("body");
                            // Names go to the menu in server order, and the map links each name
                            // back to its id.
                            String[] strings = new String[jsonArray.length()];
                            Map<String, Integer> map = new HashMap<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                int id = jsonObject1.getInt("id");
                                String name = jsonObject1.getString("name");
                                strings[i] = name;
                                // If two categories share a name, the map keeps the last id, so
                                // picking either entry yields that later id.
                                map.put(strings[i], id);
                            }
                            BottomMenu.show(InputOrderActivity.this, strings, new OnMenuItemClickListener() {
                                @Override
                                public void onClick(String text, int index) {
                                    // Looks the id up by the clicked text, not by index. Example:
                                    // with body [{id:5,name:"老人"}], picking "老人" sets
                                    // specialAccompanyType to 5.
                                    specialAccompanyType = map.get(text);
                                    tv_service_text.setText(text);
                                    tv_service_text.setTextColor(Color.parseColor("#FF333333"));
                                }
                            }).setTitle("请选择专享归属");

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

    private void privacyPolicy() {
        // Fetches the terms text and shows it in the timed dialog; it reads body.content without
        // checking the body code.
        Call<ResponseBody> call = RetofitManager.mRetrofitService.serviceClauseDeclare();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject body = jsonObject.getJSONObject("body");
                        String besp = body.getString("content");
                        showHint(besp);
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

    private void showHint(String besp) {

        View inflate = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        tv_text.setText(besp);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        // Locks the confirm button for 6000 ms, ticking every 1000 ms, so the dialog cannot be
        // closed until the countdown ends.
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            //6000表是总的时间；1000表是时间间隔
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates the remaining time. Example: 5999 ms shows "5" and
                // 999 ms shows "0" before onFinish re-enables the button.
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
        };

        //开启定时器
        countDownTimer.start();
        // The dialog is attached to whichever activity AppManager reports as current. It cannot be
        // cancelled, so the only way out is the confirm button after the countdown.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });

            }
        }).setFullScreen(false).setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    /***
     * 创建订单
     */
    private void createOrder() {
        // The checks run in a fixed order, so the user sees one prompt at a time: patient, then
        // time, then department, then, for type 13, the category. The first missing value returns
        // before any request is sent.
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);

        options.put("hospitalId", hospital_id);
        if (mPatientBena == null) {
            TipDialog.show(InputOrderActivity.this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        // Example: typed hospital "市一院" and remarks "腿疼" give "市一院腿疼"; for a listed hospital only
        // "腿疼" is sent.
        options.put("special", hospital_Name + et_text.getText().toString());
        // Only plain accompany (2) sends assistanceState 0; every other value, including -1, 1 and
        // 13, sends 1.
        if (mServiceType == 2) {
            options.put("assistanceState", 0);//0 不包含专人陪护  1 包含专人陪护
        } else {
            options.put("assistanceState", 1);
        }
        options.put("transferState", 0);//0为不需求转诊


        if (startl == 0) {
            TipDialog.show(InputOrderActivity.this, "请选择就诊时间", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("expectTime", startl);
        if (mHospitalAbteilungBena == null) {
            TipDialog.show(InputOrderActivity.this, "请选择科室", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("abteilungId", mHospitalAbteilungBena.getId());

        // serviceType is sent only when the extra supplied one.
        if (mServiceType != -1) {
            options.put("serviceType", mServiceType);//1挂号服务，2陪诊服务
        }
        // Exclusive accompany cannot be ordered until a category has been chosen from the bottom
        // menu.
        if (mServiceType == 13) {
            //陪护专属类型
            if (specialAccompanyType == -1) {
                TipDialog.show(InputOrderActivity.this, "请选择专享归属", TipDialog.TYPE.WARNING);
                return;
            }
            options.put("specialAccompanyType", specialAccompanyType);
        }


        // 日志中不输出签名
        Map<String, Object> logOptions = new HashMap<>(options);
        // The log uses a copy without the signature. clientType and agencyId are added after
        // logging, so they do not appear in the log either.
        logOptions.remove("signature");
        XLog.tag("createOrder").i("options:" + logOptions);
        options.put("clientType", 1);//1安卓APP2IOSAPP
        options.put("agencyId", Constants.accompanyAgencyId);
        // Shows a blocking wait dialog while the request is in flight.
        TipDialog show = WaitDialog.show(InputOrderActivity.this, "请稍候...");
        Call<ResponseBody> call = RetofitManager.mRetrofitService.createOrder(options);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // The wait dialog is dismissed for every status code, on exceptions and on
                    // failure.
                    show.doDismiss();
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Body code 1000 means success; any other code shows the server's code_msg
                        // text as a toast.
                        if (code == 1000) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            XLog.tag("createOrder").i("jsonObject:" + body);
                            JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                            int id = orderInfoKey.getInt("id");
                            // Broadcasting FinishActivity also reaches this activity's own
                            // relation handler, so it finishes through both that handler and the
                            // explicit finish below.
                            EventBus.getDefault().post(new FinishActivity());
                            Intent intent = new Intent(InputOrderActivity.this, OrderDetailsActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);

                            // The payment screen is started after the order detail screen, so it
                            // opens on top and going back from it lands on the details.
                            Intent intent2 = new Intent(InputOrderActivity.this, MoneyActivity.class);
                            intent2.putExtra("id", id);
                            startActivity(intent2);
                            InputOrderActivity.this.finish();
                        } else {
                            String code_msg = jsonObject.getString("code_msg");
                            Toast.makeText(InputOrderActivity.this, code_msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any HTTP status other than 200 gets a generic retry message.
                        Toast.makeText(InputOrderActivity.this, "下单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Parsing errors after a 200 response are only logged, with no toast.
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
     * Opens a date-time picker limited to a window that starts two hours from now and ends one
     * year later.
     */
    private void showTime() {
        //控制时间范围
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        // endDate keeps the current time of day, because the three-argument set below changes only
        // the year, month and day.
        Calendar endDate = Calendar.getInstance();

        // Formatting and re-parsing the current time drops seconds and milliseconds; getYear
        // counts from 1900, hence the +1900.
        try {
            //取当前时间
            final Date date = formatter.parse(formatter.format(new Date(System.currentTimeMillis())));
            //返回自 1900 年以来的年数
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            //得到小时（24 小时制）
            int hours = date.getHours();
            int minutes = date.getMinutes();
            // Calendar is lenient by default, so hours + 2 past 23 rolls into the next day.
            // Example: at 22:30 the earliest selectable time is 00:30 the next day. The end date
            // is the same calendar day one year ahead.
            calendar.set(year, month, day, hours + 2, minutes, 0);//当前时间2小时后可以预约
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);
            //设置截止时间
            endDate.set(year + 1, month, day);// 时间范围
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //弹出日期选择器
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Shares the minute-precision formatter, so the row shows a value such as
                // "2025-03-01 09:30".
                String format = formatter.format(date);
                tv_time.setText(format);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                // Stores the picked Date as epoch milliseconds; the round trip through a string
                // leaves the value unchanged.
                startl = Long.parseLong(date.getTime() + "");
            }
        });
        // Uses the same calendar as both the initial selection and the lower bound, so the picker
        // opens at the earliest allowed time.
        timePickerBuilder.setDate(calendar);
        timePickerBuilder.setRangDate(calendar, endDate);
        // Shows year through minute and hides seconds.
        TimePickerView pvTime = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(Color.parseColor("#ffffff"))//分割线的颜色
                .setLineSpacingMultiplier(2.0f) //设置两横线之间的间隔倍数
                .setTitleText("请选择就诊时间")//标题文字
                .isAlphaGradient(true)//透明度
                .setItemVisibleCount(6) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setOutSideColor(Color.parseColor("#ffffff"))//外部颜色 ， 0 为透明
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))//设置选中项的颜色
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena patientBena) {
        mPatientBena = patientBena;
        tv_name1.setText(mPatientBena.getName());
        tv_name1.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HospitalAbteilungBena(HospitalAbteilungBena hospitalAbteilungBena) {
        mHospitalAbteilungBena = hospitalAbteilungBena;
        tv_Departments.setText(mHospitalAbteilungBena.getSuperName() + " " + mHospitalAbteilungBena.getName());
        tv_Departments.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity finishActivity) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed screen no longer receives events.
        EventBus.getDefault().unregister(this);//反注册EventBus

    }
}
