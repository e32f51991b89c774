/*
 * Runs the order screen for one hospital's combo service. It reads the hospital and service from
 * the "mJson" intent extra, loads the main and add-on service lists into two RecyclerViews, and
 * lets the user pick a patient, agree to the service terms and submit. Each item click in either
 * list, and each change of the quantity counter, calls getComboServicePrice, which shows the price
 * the server returns. hospital_id, service_id and hospital_Name are set in initData and used by
 * every request, while the patient arrives later through an EventBus PatientBena event. A
 * successful order posts FinishActivity, opens OrderDetailsActivity and MoneyActivity with the new
 * order id, and closes this screen.
 */
package com.telrelix.accompany.activity.InputOrder;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.telrelix.accompany.adapter.FamilyHomeListAdapter;
import com.telrelix.accompany.adapter.FamilyListAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitalAbteilungBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.DisplayUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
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
 * @desc:小家庭订购界面
 */
public class InputFamilyOrderActivity extends NoTtileActivity {

    /**
     * Shows the hospital name from the intent, or the name typed into the "其他医院" input dialog.
     */
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_ico)
    ImageView iv_ico;
    /**
     * Checkbox image for the service terms; onViewClicked swaps its picture so that it always
     * matches the Select flag.
     */
    @BindView(R.id.iv_select)
    ImageView iv_select;
    /**
     * Shows the chosen patient's name, set by the PatientBena event handler.
     */
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.rl_type)
    RelativeLayout rl_type;
    /**
     * Hidden whenever the main service list comes back empty, and shown again once it has items.
     */
    @BindView(R.id.ll_home_service)
    LinearLayout ll_home_service;

    /**
     * Stays -1 when initData could not read a hospital id; getComboServicePrice returns without a
     * request while it is -1.
     */
    int hospital_id = -1;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Hidden whenever the add-on service list comes back empty.
     */
    @BindView(R.id.ll_addition_service)
    LinearLayout ll_addition_service;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    /**
     * Shows the formatted combo price, or "0" when the main adapter holds no items.
     */
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    /**
     * Shows the quantity counter kept in number.
     */
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    /**
     * Adapter for the main service list; createOrder and getComboServicePrice read their items
     * from its getDatas, not from bannerItems.
     */
    private FamilyHomeListAdapter mRecycleAdapter;//护理项目服务
    private FamilyListAdapter mRecycleAdapter1;//加项服务
    /**
     * Backing lists for the two adapters; getHospitalServiceCombo clears and refills both on each
     * successful load.
     */
    ArrayList<FamilyBean> bannerItems = new ArrayList<>();//护理项目服务
    ArrayList<FamilyBean> bannerItems1 = new ArrayList<>();//加项服务
    public static HospitalAbteilungBena mHospitalAbteilungBena;


    /**
     * Sets up the screen, then reads the intent and starts the first network load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_family_order);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers only fire
        // while this activity exists.
        EventBus.getDefault().register(this);
        // Views must be bound before initView and initData, because both use the @BindView fields
        // at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Always taken from the "id" key of mJson, even when "id" was also used as the hospital id.
     */
    int service_id;

    /**
     * Parses mJson, fills the header views, builds both lists and their click listeners, and then
     * requests the service lists.
     */
    private void initData() {
        String mJson = getIntent().getStringExtra("mJson");
        try {
            JSONObject jsonObject = new JSONObject(mJson);
            String name = jsonObject.getString("hospitalName");
            tv_name.setText(name);
            tv_name.setTextColor(Color.parseColor("#FF333333"));
            // With {"id":12,"hospitalId":4} hospital_id becomes 4 and service_id 12. Without
            // "hospitalId" both become 12.
            if (jsonObject.has("hospitalId")) {
                hospital_id = jsonObject.getInt("hospitalId");
            } else {
                hospital_id = jsonObject.getInt("id");
            }
            service_id = jsonObject.getInt("id");
            String ico = jsonObject.getString("hospitalIco");
            Glide.with(this).load(ico).circleCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_ico);
            // When "serviceType" is present, hospital_id is read again from "hospitalId". If that
            // key is absent, getInt throws and the catch below skips the rest of the parsing.
            if (jsonObject.has("serviceType")) {
                mServiceType = jsonObject.getInt("serviceType");
                hospital_id = jsonObject.getInt("hospitalId");
            }
            if (jsonObject.has("serviceName")) {
                String serviceName = jsonObject.getString("serviceName");
                tv_service_name.setText(serviceName);
            }

            // For the generic "其他医院" entry the user must type a hospital name. The dialog cannot
            // be cancelled, and Back closes the whole screen.
            if (name.contains("其他医院")) {
                InputDialog.show(this, "提示", "请输入医院名", "确定")
                        .setCancelable(false)
                        .setOnBackClickListener(new OnBackClickListener() {
                            @Override
                            public boolean onBackClick() {
                                finish();
                                return true;
                            }
                        }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputText) {
                        // Returning true keeps the dialog open, so an empty name is refused with a
                        // toast.
                        if (inputText.equals("")) {
                            Toast.makeText(InputFamilyOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                            return true;
                        } else {
                            // The typed name is later sent as orderDescribe in createOrder.
                            hospital_Name = inputText;
                            tv_name.setText(hospital_Name);
                            return false;
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // A JSON error only stops the parsing. The list setup below still runs, and
            // getHospitalServiceCombo is sent with whatever ids were set before the failure.
            e.printStackTrace();
        }
        // Adapters are created once and wrap bannerItems and bannerItems1 directly.
        if (mRecycleAdapter == null) {
            mRecycleAdapter = new FamilyHomeListAdapter(bannerItems, this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(mRecycleAdapter);
        // Adds 18 as the spacing value between list rows.
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));

        //加项服务
        if (mRecycleAdapter1 == null) {
            mRecycleAdapter1 = new FamilyListAdapter(bannerItems1, this);
        }
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview1.setLayoutManager(layoutManager1);
        recycleview1.setAdapter(mRecycleAdapter1);
        recycleview1.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));

        // Any item click in either list recomputes the price from the current main-list data.
        mRecycleAdapter.setOnItemClickListener(new FamilyHomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                XLog.tag("onItemClick").i("FamilyHomeListAdapter");
                getComboServicePrice();
            }
        });
        mRecycleAdapter1.setOnItemClickListener(new FamilyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                XLog.tag("onItemClick").i("FamilyListAdapter");
                getComboServicePrice();
            }
        });
        // Requested last, after both adapters exist, because its callback refreshes them.
        getHospitalServiceCombo();
    }


    /**
     * Empty unless the "其他医院" dialog stored a typed name.
     */
    public String hospital_Name = "";

    /**
     * Loads the main and add-on services for service_id and hospital_id. Only an HTTP 200 response
     * changes the lists.
     */
    private void getHospitalServiceCombo() {
        Map<String, Object> options = new HashMap<>();
        options.put("serviceId", service_id);
        options.put("hospitalId", hospital_id);
        RetofitManager.mRetrofitService.getHospitalServiceCombo(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // Both lists are cleared before parsing, so a repeated load replaces the
                        // items instead of adding duplicates.
                        bannerItems.clear();
                        bannerItems1.clear();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject bodyKey = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + bodyKey);
                        // Every entry must have serviceName, serviceId and serviceCategory. A
                        // missing key throws, which stops the loop and leaves the items added so
                        // far unrefreshed.
                        JSONArray mainServiceSetKey = bodyKey.getJSONArray("mainServiceSetKey");
                        for (int i = 0; i < mainServiceSetKey.length(); i++) {
                            JSONObject object = mainServiceSetKey.getJSONObject(i);
                            String serviceName = object.getString("serviceName");
                            int serviceId = object.getInt("serviceId");
                            int serviceCategory = object.getInt("serviceCategory");

                            FamilyBean mWelcomeBean = new FamilyBean();
                            mWelcomeBean.setId(serviceId);
                            mWelcomeBean.setName(serviceName);
                            // New items always start unselected, so a reload drops any earlier
                            // choices.
                            mWelcomeBean.setSelect(false);
                            bannerItems.add(mWelcomeBean);
                        }
                        //护理项目
                        mRecycleAdapter.refresh(bannerItems);
                        if (bannerItems.size() == 0) {
                            ll_home_service.setVisibility(View.GONE);
                        } else {
                            ll_home_service.setVisibility(View.VISIBLE);
                        }
                        //加项
                        JSONArray assistServiceSetKey = bodyKey.getJSONArray("assistServiceSetKey");
                        for (int i = 0; i < assistServiceSetKey.length(); i++) {
                            JSONObject object = assistServiceSetKey.getJSONObject(i);
                            String serviceName = object.getString("serviceName");
                            int serviceId = object.getInt("serviceId");
                            int serviceCategory = object.getInt("serviceCategory");
                            FamilyBean mWelcomeBean = new FamilyBean();
                            mWelcomeBean.setId(serviceId);
                            mWelcomeBean.setName(serviceName);
                            mWelcomeBean.setSelect(false);
                            bannerItems1.add(mWelcomeBean);
                        }


                        mRecycleAdapter1.refresh(bannerItems1);
                        if (bannerItems1.size() == 0) {
                            ll_addition_service.setVisibility(View.GONE);
                        } else {
                            ll_addition_service.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the screen keeps whatever state it reached.
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            // A network failure leaves both lists as they were, with no message shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from SelectPatientActivity.
        LoginUtile.IsLogin(this);
    }

    private void initView() {
        // Gives rl_type a white background with a shadow, using 23 and 14 with offsets 0 and 4.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }

    public long startl = 0;
    /**
     * Terms agreement flag. iv_select toggles it, and ll_orders refuses to order while it is
     * false.
     */
    boolean Select = false;

    /**
     * Quantity counter that starts at 1; iv_subtract never takes it below 1.
     */
    int number = 1;

    /**
     * Handles every clickable view of the screen in one switch on the view id.
     */
    @OnClick({R.id.rl_name, R.id.ll_orders, R.id.ll_introduce, R.id.tv_written, R.id.fl_cancel, R.id.iv_select,
            R.id.iv_add, R.id.iv_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_subtract:
                // From 1 nothing happens; from 3 the counter becomes 2 and the price is requested
                // again.
                if (number > 1) {
                    number = number - 1;
                    tv_number.setText("" + number);
                    getComboServicePrice();
                }
                break;
            case R.id.iv_add:
                number = number + 1;
                tv_number.setText("" + number);
                getComboServicePrice();
                break;
            case R.id.rl_name:
                // The chosen patient comes back through the PatientBena EventBus event, not
                // through an activity result.
                startActivity(new Intent(this, SelectPatientActivity.class));
                break;
            case R.id.ll_introduce:
                //跳转至医院的详情
                Intent mintent = new Intent(this, HospitalDetailsActivity.class);
                // Passes the same hospital_id used in the order requests.
                mintent.putExtra("id", hospital_id);
                startActivity(mintent);
                break;
            case R.id.tv_written:
                //跳转页面阅读协议
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.iv_select:
                // Unticking only changes the image. Ticking also fetches and shows the terms text.
                if (Select) {
                    iv_select.setImageResource(R.mipmap.ic_select_no);
                } else {
                    iv_select.setImageResource(R.mipmap.ic_select_ok);
                    privacyPolicy();
                }
                Select = !Select;
                break;
            case R.id.ll_orders:
                // The order is only attempted when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    //预约
                    if (Select) {
                        // createOrder still checks for a patient and main services before sending
                        // anything.
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }
                break;
        }
    }

    /**
     * Fetches the terms text and passes body.content to showHint. Non-200 responses, parse errors
     * and failures show nothing.
     */
    private void privacyPolicy() {
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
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
     * Shows the terms text in a non-cancellable dialog whose confirm button stays disabled for a
     * countdown.
     */
    private void showHint(String banb) {
        View view = View.inflate(this, R.layout.layout_written, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        tv_text.setText(banb);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        // Runs for 6000 ms with a 1000 ms tick. A tick with 4990 ms left shows "4", and onFinish
        // enables the button with "我已阅读".
        CountDownTimer countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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
        };
        countDownTimer.start();


        // The dialog is shown on the activity returned by AppManager.currentActivity(), not
        // necessarily on this one.
        CustomDialog mCustomDialog = CustomDialog.show(AppManager.getAppManager().currentActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button only closes the dialog, and it can only be clicked
                        // after the countdown enables it.
                        dialog.doDismiss();
                    }
                });
            }
        });
        // Not cancellable, so tv_ok is the only way out of the dialog.
        mCustomDialog.setFullScreen(false)
                .setCancelable(false)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);


    }

    /**
     * Checks the inputs, sends the order request, and on success moves to the order screens.
     */
    private void createOrder() {
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        options.put("hospitalId", hospital_id);
        // The patient check comes after two options are put; on the early return the map is simply
        // dropped.
        if (mPatientBena == null) {
            TipDialog.show(this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        //加入服务
        options.put("serviceId", service_id);
        // This local list shadows the field and holds whatever the main adapter's getDatas
        // returns.
        ArrayList<FamilyBean> bannerItems = mRecycleAdapter.getDatas();
        if (bannerItems.size() == 0) {
            TipDialog.show(this, "请选择主服务", TipDialog.TYPE.WARNING);
            return;
        }
        // Each entry becomes "id,number", joined by "#". Ids 3 and 7 with numbers 1 and 2 give
        // "3,1#7,2", with no trailing "#".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bannerItems.size(); i++) {
            int id = bannerItems.get(i).getId();
            int number1 = bannerItems.get(i).getNumber();
            if (i == bannerItems.size() - 1) {
                buffer.append(id + "," + number1);
            } else {
                buffer.append(id + "," + number1 + "#");
            }
        }

        options.put("mainServiceIds", buffer.toString());
        // Empty unless a name was typed into the "其他医院" dialog.
        options.put("orderDescribe", hospital_Name);
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + options);
        // The wait dialog is dismissed on every callback path: success, non-200, exception and
        // failure.
        TipDialog mWaitDialog = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderComboService(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // Dismissed before parsing, so a later parse error does not leave it on
                        // screen.
                        mWaitDialog.doDismiss();
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject bodyKey = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + bodyKey);
                        JSONObject orderInfoKey = bodyKey.getJSONObject("orderInfoKey");
                        int orderId = orderInfoKey.getInt("id");
                        // FinishActivity goes to every registered subscriber, this activity's
                        // relation handler included.
                        EventBus.getDefault().post(new FinishActivity());
                        Intent intent = new Intent(InputFamilyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", orderId);
                        startActivity(intent);

                        // MoneyActivity is started after OrderDetailsActivity, so it opens above
                        // it with the same order id.
                        Intent mIntent = new Intent(InputFamilyOrderActivity.this, MoneyActivity.class);
                        mIntent.putExtra("id",orderId);
                        startActivity(mIntent);
                        finish();
                    } else {
                        mWaitDialog.doDismiss();
                    }
                } catch (Exception e) {
                    mWaitDialog.doDismiss();
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                mWaitDialog.doDismiss();
            }
        });
    }


    /**
     * Builds the same mainServiceIds string as createOrder and shows the returned price in
     * tv_orders.
     */
    private void getComboServicePrice() {
        Map<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        // Without a hospital id no request is sent and tv_orders keeps its old text.
        if (hospital_id == -1) {
            return;
        }
        options.put("hospitalId", hospital_id);
        options.put("serviceId", service_id);
        ArrayList<FamilyBean> bannerItems = mRecycleAdapter.getDatas();
        // An empty main list shows a price of "0" and sends no request.
        if (bannerItems.size() == 0) {
            tv_orders.setText("0");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bannerItems.size(); i++) {
            int id = bannerItems.get(i).getId();
            int number1 = bannerItems.get(i).getNumber();
            if (i == bannerItems.size() - 1) {
                buffer.append(id + "," + number1);
            } else {
                buffer.append(id + "," + number1 + "#");
            }
        }

        options.put("mainServiceIds", buffer.toString());
        XLog.tag("createOrder").i("options:" + options);
        RetofitManager.mRetrofitService.getComboServicePrice(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("createOrder").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject bodyKey = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + bodyKey);
                        double comboServicePriceKey = bodyKey.getDouble("comboServicePriceKey");
                        // The server value is divided by 100 before formatting, so 12550 becomes
                        // 125.5 and "125.5" is passed to FileUtils.StringSplit.
                        comboServicePriceKey = comboServicePriceKey / 100;
                        tv_orders.setText(FileUtils.StringSplit(comboServicePriceKey + ""));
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
     * Null until a PatientBena event arrives; createOrder refuses to order while it is null.
     */
    private PatientBena mPatientBena;//就诊人
    /**
     * Set from the "serviceType" key in initData and -1 otherwise.
     */
    private int mServiceType = -1;

    /**
     * Runs on the main thread, so it can update tv_name1 directly. It keeps the latest patient for
     * createOrder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena bena) {
        mPatientBena = bena;
        tv_name1.setText(bena.getName());
    }

    /**
     * Closes this screen when any FinishActivity event is posted, including the one createOrder
     * posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity o) {
        finish();
    }


    /**
     * Unregistering pairs with the registration in onCreate, so no events are delivered to the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
