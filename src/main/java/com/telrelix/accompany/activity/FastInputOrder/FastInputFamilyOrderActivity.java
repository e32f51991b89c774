/*
 * Collects the details of a combo service order, then submits it. The screen receives a
 * HospitaServiceBena in its intent, lets the user pick a hospital from a server list, and loads
 * that hospital's main and assist services into two lists. Each change of selection or count asks
 * the server for a new price. The patient arrives as a PatientBena posted on EventBus. createOrder
 * checks that a hospital, a patient and main services are present, and that the terms box is
 * ticked, before it posts the order and opens the order and payment screens.
 */
package com.telrelix.accompany.activity.FastInputOrder;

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

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppManager;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.NoTtileActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.activity.SelectPatientActivity;
import com.telrelix.accompany.activity.WrittenActivity;
import com.telrelix.accompany.adapter.FamilyHomeListAdapter;
import com.telrelix.accompany.adapter.FamilyListAdapter;
import com.telrelix.accompany.adapter.hospitalArrayAdapter;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FinishActivity;
import com.telrelix.accompany.event.HospitaServiceBena;
import com.telrelix.accompany.event.HospitalInfoBena;
import com.telrelix.accompany.event.PatientBena;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.LoginUtile;
import com.telrelix.accompany.utils.NetUtils;
import com.telrelix.accompany.utils.SPUtils;
import com.telrelix.accompany.utils.Utils;
import com.telrelix.accompany.view.DisplayUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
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

public class FastInputFamilyOrderActivity extends NoTtileActivity {

    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.recycleview1)
    RecyclerView recycleview1;
    @BindView(R.id.tv_orders)
    TextView tv_orders;
    @BindView(R.id.tv_hospitalname)
    TextView tv_hospitalname;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_service_name)
    TextView tv_service_name;
    @BindView(R.id.ll_home_service)
    LinearLayout ll_home_service;
    @BindView(R.id.ll_addition_service)
    LinearLayout ll_addition_service;

    @BindView(R.id.rl_type)
    RelativeLayout rl_type;

    /**
     * Service id taken from the intent's service; it is sent as serviceId in both the price and
     * the order requests.
     */
    private int mId;
    /**
     * Stays null until a PatientBena event arrives; createOrder refuses to submit while it is
     * null.
     */
    private PatientBena mPatientBena;
    private HospitaServiceBena mHospitaServiceBena;
    /**
     * -1 means no hospital chosen yet; both getComboServicePrice and createOrder stop early on
     * this value.
     */
    int hospital_id = -1;
    /**
     * Tracks whether the terms checkbox is ticked; ll_orders only calls createOrder when it is
     * true.
     */
    boolean Select = false;
    /**
     * Free-text hospital name typed for the "other hospital" choice, sent as orderDescribe; it is
     * reset to empty on each hospital pick.
     */
    public String hospitalName = "";
    private FamilyHomeListAdapter mRecycleAdapter;
    private FamilyListAdapter mRecycleAdapter1;
    /**
     * Main services of the chosen hospital, shown by mRecycleAdapter in recycleview.
     */
    ArrayList<FamilyBean> bannerItems = new ArrayList<>();
    /**
     * Assist services of the chosen hospital, shown by mRecycleAdapter1 in recycleview1.
     */
    ArrayList<FamilyBean> bannerItems1 = new ArrayList<>();
    /**
     * Count shown in tv_number, starting at 1; the subtract button never takes it below 1.
     */
    int number = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_input_family_order);
        // Registers before the views are bound so the PatientBena and FinishActivity subscribers
        // are live for the whole lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView must follow ButterKnife.bind, because it styles the bound rl_type view.
        initView();
        initData();
    }

    private void initData() {
        // Needs a "service" extra holding a HospitaServiceBena; getExtras() returns null without
        // extras, so opening the screen without one throws here.
        mHospitaServiceBena = (HospitaServiceBena) getIntent().getExtras().get("service");
        mId = mHospitaServiceBena.getId();
        tv_service_name.setText(mHospitaServiceBena.getServiceName());

        // Each adapter is created only once, over the same list objects that
        // getHospitalServiceCombo later clears and refills.
        if (null == mRecycleAdapter) {
            mRecycleAdapter = new FamilyHomeListAdapter(bannerItems, FastInputFamilyOrderActivity.this);
        }
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        recycleview.setLayoutManager(layoutmanager);
        recycleview.setAdapter(mRecycleAdapter);
        // Each list gets its own spacing decoration of 18.
        recycleview.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));

        if (null == mRecycleAdapter1) {
            mRecycleAdapter1 = new FamilyListAdapter(bannerItems1, FastInputFamilyOrderActivity.this);
        }
        LinearLayoutManager layoutmanager1 = new LinearLayoutManager(this);
        layoutmanager1.setOrientation(RecyclerView.VERTICAL);
        recycleview1.setLayoutManager(layoutmanager1);
        recycleview1.setAdapter(mRecycleAdapter1);
        recycleview1.addItemDecoration(new DisplayUtils.SpacesItemDecoration(18));

        // A click in either list triggers a price request, so the total follows the user's
        // choices.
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
    }

    /**
     * 得到医院服务组合
     */
    private void getHospitalServiceCombo() {
        // Requests the service combos of the chosen service at hospital_id; it is called only
        // after a hospital is picked in showHospitalnameList.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("serviceId", mHospitaServiceBena.getId());
        stringObjectHashMap.put("hospitalId", hospital_id);
        RetofitManager.mRetrofitService.getHospitalServiceCombo(stringObjectHashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // Both lists are emptied before parsing, so combos from a previously
                        // chosen hospital do not carry over.
                        bannerItems.clear();
                        bannerItems1.clear();
                        String string = response.body().string();
                        XLog.tag("createOrder").i("result:" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        // Each mainServiceSetKey entry becomes an unselected FamilyBean with its
                        // serviceId and serviceName.
                        JSONArray mainServiceSetKey = body.getJSONArray("mainServiceSetKey");
                        for (int i = 0; i < mainServiceSetKey.length(); i++) {
                            JSONObject jsonObject1 = mainServiceSetKey.getJSONObject(i);
                            String serviceName = jsonObject1.getString("serviceName");
                            int serviceId = jsonObject1.getInt("serviceId");
                            jsonObject1.getInt("serviceCategory");
                            FamilyBean familyBean = new FamilyBean();
                            familyBean.setId(serviceId);
                            familyBean.setName(serviceName);
                            familyBean.setSelect(false);
                            bannerItems.add(familyBean);
                        }
                        // The main-service section is hidden when the hospital offers none.
                        if (bannerItems.size() == 0) {
                            ll_home_service.setVisibility(View.GONE);
                        } else {
                            ll_home_service.setVisibility(View.VISIBLE);
                        }
                        mRecycleAdapter.refresh(bannerItems);
                        // assistServiceSetKey is parsed the same way into bannerItems1 for the
                        // assist-service list.
                        JSONArray assistServiceSetKey = body.getJSONArray("assistServiceSetKey");
                        for (int i = 0; i < assistServiceSetKey.length(); i++) {
                            JSONObject jsonObject1 = assistServiceSetKey.getJSONObject(i);
                            String serviceName = jsonObject1.getString("serviceName");
                            int serviceId = jsonObject1.getInt("serviceId");
                            jsonObject1.getInt("serviceCategory");
                            FamilyBean familyBean = new FamilyBean();
                            familyBean.setId(serviceId);
                            familyBean.setName(serviceName);
                            familyBean.setSelect(false);
                            bannerItems1.add(familyBean);
                        }
                        if (bannerItems1.size() == 0) {
                            ll_addition_service.setVisibility(View.GONE);
                        } else {
                            ll_addition_service.setVisibility(View.VISIBLE);
                        }
                        mRecycleAdapter1.refresh(bannerItems1);
                        // Once both lists are refreshed the price is recomputed; with no main
                        // services this sets tv_orders to "0".
                        getComboServicePrice();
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

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including the return from the patient, service type and
        // written-clause screens.
        LoginUtile.IsLogin(this);
    }

    private void initView() {
        // Gives the service-type row a white rounded background with a tinted shadow.
        ShadowDrawable.setShadowDrawable(rl_type, Color.parseColor("#FFFFFFFF"),
                23, Color.parseColor("#1C7E99D6"), 14, 0, 4);
    }


    @OnClick({R.id.fl_cancel, R.id.ll_orders, R.id.rl_name, R.id.rl_type, R.id.iv_select, R.id.rl_hospitalname, R.id.tv_written, R.id.iv_add, R.id.iv_subtract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                finish();
                break;
            case R.id.ll_orders:
                // Utils.isFastClick gates the submit button, so a quick double tap does not send
                // createOrder twice.
                if (Utils.isFastClick()) {
                    if (Select) {
                        createOrder();
                    } else {
                        TipDialog.show(this, "请先同意《服务条款同意书》", TipDialog.TYPE.WARNING);
                    }
                }

                break;
            case R.id.rl_name:
                // The chosen patient comes back through the PatientBena subscriber, not through an
                // activity result.
                Intent intent = new Intent(FastInputFamilyOrderActivity.this, SelectPatientActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_type:
                Intent intent1 = new Intent(this, ServiceTypeShowActivity.class);
                intent1.putExtra("mServiceId", mHospitaServiceBena.getId());
                startActivity(intent1);
                break;
            case R.id.iv_add:
                // Each step changes the displayed count and asks for a fresh price.
                number++;
                tv_number.setText("" + number);
                getComboServicePrice();
                break;
            case R.id.iv_subtract:
                // The guard keeps the count at 1 or more; at 1 the tap does nothing and sends no
                // request.
                if (number > 1) {
                    number--;
                    tv_number.setText("" + number);
                    getComboServicePrice();
                }
                break;
            case R.id.rl_hospitalname:
                showHospitalnameList();
                break;
            case R.id.tv_written:
                // Resets the stored "read" flag before the written clause screen opens.
                SPUtils.getInstance().put("read", false);
                startActivity(new Intent(this, WrittenActivity.class));
                break;
            case R.id.iv_select:
                // The icon is switched from the old state before Select is flipped; only ticking
                // the box, not unticking it, loads and shows the clause text.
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

    private void showHospitalnameList() {
        // Loads hospitals for the service's serviceType and the agency in
        // Constants.accompanyAgencyId, then shows them in a bottom menu.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("serviceType", mHospitaServiceBena.getServiceType());
        stringObjectHashMap.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("signature").i(Constants.signature);
        RetofitManager.mRetrofitService.getHospitalSet(stringObjectHashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + string);
                        // The list is built only when NetUtils.request accepts the response text.
                        if (NetUtils.request(string)) {
                            JSONObject jsonObject = new JSONObject(string);
                            JSONArray body = jsonObject.getJSONArray("body");
                            List<HospitalInfoBena> list = new ArrayList<>();
                            for (int i = 0; i < body.length(); i++) {
                                JSONObject jsonObject1 = body.getJSONObject(i);
                                // This local hospitalName shadows the field of the same name; the
                                // field is only written in the menu and input callbacks.
                                String hospitalName = jsonObject1.getString("hospitalName");
                                int id = jsonObject1.getInt("id");
                                String priceCent = jsonObject1.getString("priceCent");
                                int price = jsonObject1.getInt("price");
                                HospitalInfoBena hospitalInfoBena = new HospitalInfoBena();
                                hospitalInfoBena.setHospitalName(hospitalName);
                                hospitalInfoBena.setId(id);
                                hospitalInfoBena.setPrice(price);
                                hospitalInfoBena.setPriceCent(priceCent);
                                list.add(hospitalInfoBena);
                            }
                            hospitalArrayAdapter hospitalArrayAdapter = new hospitalArrayAdapter(FastInputFamilyOrderActivity.this, list);
                            BottomMenu.show(FastInputFamilyOrderActivity.this, hospitalArrayAdapter, (text, index) -> {
                                // The menu index maps straight into list, since the adapter was
                                // built from the same list in the same order.
                                HospitalInfoBena hospitalInfoBena1 = list.get(index);
                                hospital_id = hospitalInfoBena1.getId();
                                // Clears any earlier typed name, then loads this hospital's
                                // combos, which ends with a price refresh.
                                hospitalName = "";
                                getHospitalServiceCombo();
                                tv_hospitalname.setText(hospitalInfoBena1.getHospitalName());
                                tv_hospitalname.setTextColor(Color.parseColor("#FF333333"));
                                // A name containing "其他医院" opens a non-cancelable input dialog for
                                // the real hospital name.
                                if (hospitalInfoBena1.getHospitalName().contains("其他医院")) {
                                    InputDialog.show(FastInputFamilyOrderActivity.this, "提示", "请输入医院名", "确定")
                                            .setCancelable(false)
                                            .setOnBackClickListener(new OnBackClickListener() {
                                                @Override
                                                public boolean onBackClick() {
                                                    // Pressing back in this dialog closes the whole
                                                    // order screen, not just the dialog.
                                                    finish();
                                                    return true;
                                                }
                                            }).setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                                            // Empty input shows a toast and returns true, which
                                            // under this dialog library's convention keeps the
                                            // dialog open until a name is entered.
                                            if (inputStr.equals("")) {
                                                Toast.makeText(FastInputFamilyOrderActivity.this, "请输入医院名", Toast.LENGTH_SHORT).show();
                                                return true;
                                            }
                                            tv_hospitalname.setText(inputStr);
                                            // The typed name replaces the label and is later sent
                                            // as orderDescribe.
                                            hospitalName = inputStr;
                                            return false;
                                        }
                                    });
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

    private void privacyPolicy() {
        // Fetches the service clause text and shows it in a dialog that cannot be closed until the
        // countdown ends.
        RetofitManager.mRetrofitService.serviceClauseDeclare().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject body = jsonObject.getJSONObject("body");
                        // Only body.content is used; a non-200 reply or bad JSON shows nothing and
                        // leaves the box ticked.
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
        View inflate = View.inflate(FastInputFamilyOrderActivity.this, R.layout.layout_written, null);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        tv_text.setText(content);
        TextView tv_ok = inflate.findViewById(R.id.tv_ok);
        // Runs for 6000 ms with a tick every 1000 ms; integer division turns 4999 ms left into
        // "4".
        CountDownTimer timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                String s = String.valueOf((int) (l / 1000));
                tv_ok.setText("请仔细阅读      " + s);
                // The OK button stays disabled during the countdown and onFinish enables it, so it
                // cannot be dismissed early.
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
        timer.start();
        // The dialog attaches to whichever activity AppManager reports as current, not explicitly
        // to this one.
        com.kongzue.dialog.v3.CustomDialog.show(AppManager.getAppManager().currentActivity(), inflate, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // tv_ok is looked up again on the bound view; a tap dismisses the dialog and has
                // no other effect.
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setFullScreen(false).setCancelable(false).setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        HashMap<String, Object> options = new HashMap<>();
        options.put("signature", Constants.signature);
        // Checks run in order: hospital, then patient, then main services; the first one missing
        // shows a warning and nothing is sent.
        if (hospital_id == -1) {
            TipDialog.show(FastInputFamilyOrderActivity.this, "请选择医院", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("hospitalId", hospital_id);
        if (null == mPatientBena) {
            TipDialog.show(FastInputFamilyOrderActivity.this, "请添加就诊人", TipDialog.TYPE.WARNING);
            return;
        }
        options.put("patientId", mPatientBena.getId());
        options.put("serviceId", mId);
        // Sends whatever the main-service adapter's getDatas returns; only an empty result is
        // rejected.
        ArrayList<FamilyBean> initData = mRecycleAdapter.getDatas();
        if (initData.size() == 0) {
            TipDialog.show(FastInputFamilyOrderActivity.this, "请选择主服务", TipDialog.TYPE.WARNING);
            return;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // Items are encoded as "id,number" and joined with "#", with no trailing separator;
            // ids 5 and 9 with numbers 1 and 2 give "5,1#9,2".
            for (int i = 0; i < initData.size(); i++) {
                int id = initData.get(i).getId();
                // This local number is the item's own count and shadows the field named number.
                int number = initData.get(i).getNumber();
                if (i == initData.size() - 1) {
                    stringBuffer.append(id + "," + number);
                } else {
                    stringBuffer.append(id + "," + number + "#");
                }
            }
            options.put("mainServiceIds", stringBuffer.toString());
        }
        options.put("orderDescribe", hospitalName);
        options.put("clientType", 1);
        options.put("agencyId", Constants.accompanyAgencyId);
        XLog.tag("createOrder").i("options:" + options);
        // The wait dialog is dismissed on every path below: success, non-200, a parse exception
        // and network failure.
        TipDialog show = WaitDialog.show(this, "请稍候...");
        RetofitManager.mRetrofitService.createOrderComboService(options).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        show.doDismiss();
                        String string = response.body().string();
                        XLog.tag("createOrder").i("result:" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        // The new order's id is read from body.orderInfoKey.id and passed to both
                        // screens started below.
                        JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
                        int id = orderInfoKey.getInt("id");
                        // FinishActivity is posted on the bus, and this activity's own relation
                        // subscriber also receives it and finishes.
                        EventBus.getDefault().post(new FinishActivity());
                        Intent intent = new Intent(FastInputFamilyOrderActivity.this, OrderDetailsActivity.class);
                        intent.putExtra("id", id);
                        // OrderDetailsActivity is started before MoneyActivity, so the payment
                        // screen ends up on top with the details screen under it.
                        startActivity(intent);
                        Intent intent1 = new Intent(FastInputFamilyOrderActivity.this, MoneyActivity.class);
                        intent1.putExtra("id", id);
                        startActivity(intent1);
                        finish();
                    } else {
                        show.doDismiss();
                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                    show.doDismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                show.doDismiss();
            }
        });
    }

    /**
     * 得到医院服务组合价格
     */
    private void getComboServicePrice() {
        // Builds the same hospital, service and main-service fields as createOrder, but needs no
        // patient and no ticked terms.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("signature", Constants.signature);
        // Before a hospital is chosen no request is made and the shown price stays as it was.
        if (hospital_id == -1) {
            return;
        }
        stringObjectHashMap.put("hospitalId", hospital_id);
        stringObjectHashMap.put("serviceId", mId);
        ArrayList<FamilyBean> initData = mRecycleAdapter.getDatas();
        // With no main services the price is set to "0" locally instead of asking the server.
        if (initData.size() == 0) {
            tv_orders.setText("0");
            return;
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // Uses the same "id,number#id,number" encoding as createOrder, so the quoted price
            // matches what would be ordered.
            for (int i = 0; i < initData.size(); i++) {
                int id = initData.get(i).getId();
                int number = initData.get(i).getNumber();
                if (i == initData.size() - 1) {
                    stringBuffer.append(id + "," + number);
                } else {
                    stringBuffer.append(id + "," + number + "#");
                }
            }
            stringObjectHashMap.put("mainServiceIds", stringBuffer.toString());
        }
        XLog.tag("createOrder").i("options:" + stringObjectHashMap);

        RetofitManager.mRetrofitService.getComboServicePrice(stringObjectHashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String string = response.body().string();
                        XLog.tag("createOrder").i("result:" + string);
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject body = jsonObject.getJSONObject("body");
                        XLog.tag("createOrder").i("jsonObject:" + body);
                        // The server gives the price in cents; 12345 becomes 123.45 before
                        // FileUtils.StringSplit formats it for tv_orders.
                        double comboServicePriceKey = body.getDouble("comboServicePriceKey");
                        double v = comboServicePriceKey / 100;
                        tv_orders.setText(FileUtils.StringSplit(v + ""));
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PatientBena(PatientBena patientBena) {
        mPatientBena = patientBena;
        tv_name1.setText(patientBena.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void relation(FinishActivity bus) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
