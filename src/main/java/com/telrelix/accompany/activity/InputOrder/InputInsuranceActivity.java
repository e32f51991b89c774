/*
 * Lets the user place an insurance-related order for the hospital and service passed in through
 * the launching intent. initData shows the hospital, price and service. The user then supplies a
 * patient, an expected time and three insurance fields. The patient arrives as a PatientBena
 * EventBus event, the picker in showTime sets startl, and submission needs the terms toggle Select
 * to be true. createOrder validates these values in a fixed order, sends them with Retrofit, and
 * on success posts order-list and finish events and opens OrderDetailsActivity and MoneyActivity
 * with the new order id. The EventBus registration made in onCreate must be in place before those
 * events can arrive, and onDestroy undoes it.
 */
package com.telrelix.accompany.activity.InputOrder;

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
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.HospitalDetailsActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.event.AccompanyBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * startl, mPatientBena, hospital_id, hospital_Name and Select are each filled by a different user
 * action or callback, and createOrder reads them together.
 */
public class InputInsuranceActivity extends NoTtileActivity {

    @BindView(R.id.tv_orders)
    TextView tv_orders;

    @BindView(R.id.tv_hospital_name)
    TextView tv_hospital_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Expected time in epoch milliseconds taken from the picker; 0 means no time has been chosen
     * yet, and createOrder rejects that.
     */
    public long startl = 0;

    String mJson;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Hospital id from the AccompanyBena; it is sent with the order and also passed to
     * HospitalDetailsActivity as the "id" extra.
     */
    int hospital_id;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    @BindView(R.id.ed_need)
    FormEditText ed_need;
    @BindView(R.id.et_insurance_name)
    FormEditText et_insurance_name;
    @BindView(R.id.et_insurance_type)
    FormEditText et_insurance_type;
    @BindView(R.id.et_insurance_code)
    FormEditText et_insurance_code;
    /**
     * State of the terms toggle: iv_select clicks flip it, and it must be true before the order
     * button reaches createOrder.
     */
    boolean Select = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_insurance_order);
        EventBus.getDefault().register(this);
        // ButterKnife.bind must run before initView and initData, because both of them touch bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }
    /**
     * Hospital name typed into the input dialog; it stays empty unless that dialog is confirmed,
     * and createOrder prefixes it to the remark.
     */
    public String hospital_Name = "";
    private void initData() {
        // Precondition: the launching intent must carry an AccompanyBena under the "mJson" key,
        // because its getters are called without a null check.
        AccompanyBena bena = (AccompanyBena)getIntent().getSerializableExtra("mJson");
        String hospitalName = bena.getHospitalName();

        mJson = getIntent().getStringExtra("mJson");

        tv_hospital_name.setText(hospitalName);
        hospital_id = bena.getHospitalId();
        String hospitalImg = bena.getHospitalImg();

        // Glide crops the hospital image to a circle, and DiskCacheStrategy.ALL caches both the
        // original and the transformed image on disk.
        Glide.with(this).load(hospitalImg).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_ico);
        String priceCent = bena.getPriceCent();
        tv_orders.setText(priceCent);
        String serviceName = bena.getServiceName();
        tv_service_type.setText(serviceName);

        // When the hospital name contains the "other hospital" text, the user has to type a real
        // name; the dialog cannot be cancelled, and pressing back closes the whole screen.
        if(hospitalName.contains("其他医院")){
        InputDialog.show(this, "提示", "请输入医院名", "确定").setCancelable(false)
                .setOnBackClickListener(new OnBackClickListener() {
                    @Override
                    public boolean onBackClick() {
                        finish();
                        return true;
                    }
                }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                // Returning true keeps the dialog open when the input is empty; returning false
                // lets it close once the name has been stored and shown.
                if(inputStr.equals("")){
                    Toast.makeText(InputInsuranceActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                    return true;
                }
                hospital_Name = inputStr;
                tv_hospital_name.setText(hospital_Name);
                return false;
            }
        });
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        int shadowColor = Color.parseColor("#1C7E99D6");
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"), 23, shadowColor, 14, 0, 4);
    }

    /**
     * A single handler serves every clickable view, and the switch dispatches on the clicked
     * view's id.
     */
    @OnClick({R.id.rl_name, R.id.fl_cancel, R.id.ll_introduce, R.id.tv_written, R.id.ll_orders, R.id.iv_select, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_name:
                Intent intent = new Intent(this, SelectPatientActivity.class);
                startActivity(intent);
                break;
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_introduce:
                Intent intents = new Intent(this, HospitalDetailsActivity.class);
                intents.putExtra("id",hospital_id);
                startActivity(intents);
                break;
            case R.id.iv_select:
                // Select is read before it is flipped: turning the toggle on (false to true) also
                // fetches and shows the terms text, while turning it off only swaps the icon.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.ll_orders:
            // Submission goes ahead only when Utils.isFastClick returns true, and even then only
            // if the terms toggle is on.
            if(Utils.isFastClick()){

                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }

             }

                break;
            case R.id.rl_time:
                showTime();
                break;
            case R.id.tv_written:
                // The stored "read" flag is reset to false before WrittenActivity opens.
                SPUtils.getInstance().put("read", false);
                Intent written = new Intent(this, WrittenActivity.class);
                startActivity(written);
                break;
        }
    }

    /**
     * Loads the image at Url into a cancellable dialog that is full width and as tall as its
     * content.
     */
    public void showImage(String Url) {
        View inflate = View.inflate(this, R.layout.image_dialog_show, null);
        ImageView iv_code = inflate.findViewById(R.id.iv_code);
        Glide.with(this).load(Url).into(iv_code);
        CustomDialog.show(this, inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setFullScreen(false).setCancelable(true).setCustomLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    private void privacyPolicy() {
        // Only a 200 response is parsed, and it reads body.content; any parse or I/O exception is
        // just logged, so in that case no terms dialog appears.
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        JSONObject object = new JSONObject(string);
                        String content = object.getJSONObject("body").getString("content");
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
     * Shows the text in a dialog that cannot be cancelled, and its only way out is the confirm
     * button once the countdown has finished.
     */
    private void showHint(String context) {
        View view = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(context);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // Keep the confirm button disabled for a few seconds so the text gets read
        new CountDownTimer(6000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is truncated to whole seconds, so a tick at 5999 ms shows 5
                // and later ticks count down from there until onFinish re-enables the button.
                String s = String.valueOf( (int)(millisUntilFinished/1000) );
                tv_ok.setText("请仔细阅读      "+s);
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

        // The dialog is attached to AppManager's current activity, and the dismiss listener is set
        // in onBind on the view the dialog hands back.
        CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )).setAlign(BaseDialog.ALIGN.DEFAULT);


    }

    private void showTime() {

        String format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // endDate is later set to the same day one year ahead; the three-argument set leaves its
        // time of day at the moment of the call.
        Calendar endDate = Calendar.getInstance();
        try {
            // Formatting the current time with the minute pattern and parsing it back drops the
            // seconds and milliseconds, so the fields read below have minute precision.
            Date date = formatter.parse(formatter.format(new Date(System.currentTimeMillis())));
            // Date.getYear counts from 1900 and getMonth is zero-based, which matches the month
            // that Calendar.set expects.
            int year = date.getYear() + 1900;
            int month = date.getMonth();
            int day = date.getDate();
            // hours + 2 can go past 23; the lenient Calendar rolls it over, so 23:10 gives a start
            // of 01:10 on the next day.
            int hours = date.getHours();
            int minutes = date.getMinutes();

            //起始时间+2小时
            startDate.set(year, month, day, hours + 2, minutes, 0);
            XLog.tag("showTime").i("year:" + year + "month:" + month + "day:" + day + "hours:" + hours + "minutes:" + minutes);

            //终止时间
            endDate.set(year + 1, month, day);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The selection is shown with the same minute pattern, and startl keeps its epoch
                // milliseconds for createOrder.
                String formatDate = formatter.format(date);
                tv_time.setText(formatDate);
                tv_time.setTextColor(Color.parseColor("#FF333333"));
                startl = date.getTime();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})//年月日时分秒 的显示与否
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //false则每项item全部都带有label。
                .setDividerColor(Color.parseColor("#ffffff"))
                .setLineSpacingMultiplier(2.0f)
                .setTitleText("请选择期望处理时间")
                .isAlphaGradient(true)//透明度
                .setItemVisibleCount(6)
                .setOutSideColor(Color.parseColor("#ffffff"))
                .setTextColorOut(Color.parseColor("#999999"))
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTextColorCenter(Color.parseColor("#2C75FF"))
                .isCyclic(false)//是否循环滚动
                .build();
        pvTime.show();
    }

    /**
     * Fills the request map while validating in a fixed order: patient, time, company name,
     * insurance type, card number. The first missing value shows a warning and returns before any
     * request is sent.
     */
    private void createOrder() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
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
        options.put("expectTime", startl);
        String name = et_insurance_name.getText().toString().trim();
        if (name.isEmpty()) {
            TipDialog.show(this, "请输入保险公司名称", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("insureName", name);

        String type = et_insurance_type.getText().toString().trim();
        if (type.isEmpty()) {
            TipDialog.show(this, "请输入保险险种", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("insureType", type);

        String code = et_insurance_code.getText().toString().trim();
        if (code.isEmpty()) {
            TipDialog.show(this, "请输入保险卡号", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("insureCardNo", code);

        // The remark is the typed hospital name followed directly by the need text, with no
        // separator; "X" and "fever" give "Xfever", and without a typed name it is just the need
        // text.
        options.put("remark", hospital_Name+ed_need.getText().toString());
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);

        XLog.tag("createOrder").i("options:" + options);

        // The wait dialog is dismissed on failure, on exceptions, on success and on any other
        // status code.
        final TipDialog show = WaitDialog.show(this, "请稍候...");

        RetofitManager.mRetrofitService.createOrderInsure(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only status 200 counts as success, and the new id is read from
                    // body.orderInfoKey.id; a missing key throws into the catch, which closes the
                    // wait dialog without showing any message.
                    if (response.code() == 200) {
                        show.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject object = new JSONObject(result);
                        JSONObject jsonObject = object.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + jsonObject);

                        int id = jsonObject.getJSONObject("orderInfoKey").getInt("id");
                        // Retrofit calls onResponse on the main thread and these subscribers use
                        // MAIN mode, so the events are delivered at once; relation() has already
                        // called finish() here before the two screens start.
                        EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                        EventBus.getDefault().post(new FinishActivity());
                        // OrderDetailsActivity is started first and MoneyActivity second, so
                        // MoneyActivity sits on top of it with the same order id.
                        Intent intent1 = new Intent(InputInsuranceActivity.this, OrderDetailsActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        Intent intent = new Intent(InputInsuranceActivity.this, MoneyActivity.class);
                        intent.putExtra("id", id);
                        startActivity(intent);
                        finish();
                    } else {
                        show.doDismiss();
                        TipDialog.show(InputInsuranceActivity.this, "下单失败，请稍后重试", TipDialog.TYPE.ERROR);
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
     * Null until a PatientBena event arrives; createOrder will not submit while it is null.
     */
    private PatientBena mPatientBena;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        mPatientBena = bena;
        tv_name.setText(bena.getName());
        tv_name.setTextColor(Color.parseColor("#FF333333"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity bean) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so EventBus stops holding the destroyed
        // activity and delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
