/*
 * Shows one chaperone order. It reads the order id from the launching intent, sends it with the
 * signature to getOrderChaperoneById, parses the JSON body into order, sub-order, chaperone,
 * patient and hospital fields, and then swaps in one fragment chosen by the order's state and pay
 * state. The parsed data lives in public fields that fragments reach through the static instance,
 * and fragments are only created after getOrderInfo has filled them. Pull-to-refresh and an
 * UpdateOrderStatus event carrying the Order_details_updates code both reload through InitData.
 * The activity registers with EventBus in onCreateView and unregisters in onDestroy, which also
 * cancels any countdown left in mTimer.
 */
package com.telrelix.accompany.activity.accompany;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.BaseActivity;
import com.telrelix.accompany.event.AccompanySonBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitCancelFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitEndFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitFinishFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitPlayFragment;
import com.telrelix.accompany.fragment.order.accompanyOrder.AccompanyWaitSartFragment;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.NetUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 * 陪护订单详情
 */
public class AccompanyOrderDetailsActivity extends BaseActivity {
    /**
     * Holds the state fragment; requestBody makes it visible only once a 200 reply has passed
     * NetUtils.request.
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The order fragments read every field below through this static instance, which points at the
     * most recently created activity.
     */
    public static AccompanyOrderDetailsActivity instance;
    /**
     * Main order id, or -1 when the intent carries no "id" extra; -1 is still sent to the server
     * as it stands.
     */
    public int id;
    /**
     * Null until the first reply is parsed; a new bean replaces it on every successful parse.
     */
    public OrderInfoBean mOrderInfoBean;
    /**
     * 子订单：首次预约和每次续订各一条
     */
    public List<AccompanySonBena> lists;
    /**
     * 陪护人员
     */
    public PersonnelBena mPersonnelBena;
    /**
     * Always a new bean after a parse, left empty when the body has no orderPatientInfoKey.
     */
    public PatientInfoBean mPatientInfoBean;
    /**
     * Unlike the beans, this is not reset per parse: if a later body lacks orderHospitalInfoKey,
     * the name from the previous reply stays.
     */
    public String mHospitalName;
    /**
     * Nothing in this class starts a timer here; whatever is stored is cancelled when setOrderInfo
     * picks a new fragment and again in onDestroy.
     */
    public CountDownTimer mTimer;

    @Override
    public void onCreateView() {
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // Set here and again in onResume, so when two details screens are stacked, the one in
        // front owns instance.
        instance = this;
        // Paired with the unregister in onDestroy; EventBus throws if the same object is
        // registered twice.
        EventBus.getDefault().register(this);
        // The main order id; both the order lists and AccompanyMoneyActivity pass it as "id".
        id = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void initView() {
        // Pull-to-refresh reloads the data; the spinner closes after 500 ms.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull calls InitData again; the fixed 500 ms close does not wait for the
                // network reply.
                InitData();
                refreshLayout.finishRefresh(500);
            }
        });
    }

    /**
     * Builds the request map from the signature and this order's id and loads the details
     * asynchronously. Only a 200 reply that NetUtils.request accepts changes the screen.
     */
    @Override
    protected void requestBody() {
        HashMap map = new HashMap();
        map.put("signature", Constants.signature);
        map.put("id", id);
        XLog.tag("buyOrderPage").i("id:" + id);
        RetofitManager.mRetrofitService.getOrderChaperoneById(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            // Any other HTTP code is only logged, and the current fragment stays
                            // in place.
                            if (response.code() == 200) {
                                // string() consumes the response body, so it is read once and kept
                                // in result for both the log line and the parse.
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                if (NetUtils.request(result)) {
                                    fl_content.setVisibility(View.VISIBLE);
                                    // The order data sits under the top-level "body" key; if that
                                    // key is absent, a JSONException is thrown and the catch below
                                    // only logs it.
                                    JSONObject body = new JSONObject(result).getJSONObject("body");
                                    getOrderInfo(body);
                                }
                            }
                        } catch (Exception e) {
                            // Read and parse errors end here with a single log line, and the
                            // screen keeps its previous state.
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    // Network failures change nothing on screen and show no message.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    //订单 获取—详情
    private void getOrderInfo(JSONObject body) {
        // getInt, getString and getLong throw when a key is absent. So one missing required field
        // stops the whole parse before setOrderInfo runs, and the beans assigned before the
        // failure stay in their fields.
        try {
            // New beans on every call, so a refresh never keeps values from an earlier response.
            mOrderInfoBean = new OrderInfoBean();
            JSONObject orderInfoKey = body.getJSONObject("orderInfoKey");
            mOrderInfoBean.setOrder_id(orderInfoKey.getInt("id"));
            mOrderInfoBean.setOrderNo(orderInfoKey.getString("orderNo"));
            mOrderInfoBean.setPayState(orderInfoKey.getInt("payState"));
            mOrderInfoBean.setState(orderInfoKey.getInt("state"));
            mOrderInfoBean.setCreateTimeStr(orderInfoKey.getString("createTimeStr"));
            // Prices arrive as strings and are stored unchanged, not converted to numbers.
            mOrderInfoBean.setPriceCent(orderInfoKey.getString("priceCent"));
            mOrderInfoBean.setPaySurplusTimer(orderInfoKey.getLong("paySurplusTimer"));
            mOrderInfoBean.setIsComment(orderInfoKey.getInt("isComment"));
            mOrderInfoBean.setServiceType(orderInfoKey.getInt("serviceType"));
            mOrderInfoBean.setServiceName(orderInfoKey.getString("serviceName"));

            //子订单，新的在前：最近的续订在最前，首次预约在最后（各状态页从末尾往前读）
            lists = new ArrayList<>();
            // Read without a has() check, unlike the member, patient and hospital blocks, so a
            // body without this array stops the parse.
            JSONArray orderChaperoneBuySonSet = body.getJSONArray("orderChaperoneBuySonSet");
            // An empty array leaves lists empty rather than null.
            for (int i = 0; i < orderChaperoneBuySonSet.length(); i++) {
                JSONObject jsonObject = orderChaperoneBuySonSet.getJSONObject(i);
                AccompanySonBena bena = new AccompanySonBena();
                bena.setBuyOrderId(jsonObject.getInt("id"));
                bena.setState(jsonObject.getInt("state"));
                bena.setPayState(jsonObject.getInt("payState"));
                bena.setPaySurplusTime(jsonObject.getLong("paySurplusTime"));
                bena.setPatientName(jsonObject.getString("patientName"));
                bena.setLinkPhone(jsonObject.getString("linkPhone"));
                // Stored as the string getString returns and not parsed further here.
                bena.setOrderChaperoneNatureSet(jsonObject.getString("orderChaperoneNatureSet"));
                bena.setAbteilungName(jsonObject.getString("abteilungName"));
                bena.setSeatNumber(jsonObject.getString("seatNumber"));
                bena.setServiceStartTimeStr(jsonObject.getString("serviceStartTimeStr"));
                bena.setServiceEndTimeStr(jsonObject.getString("serviceEndTimeStr"));
                bena.setServiceDay(jsonObject.getInt("serviceDay"));
                bena.setActualFeeCent(jsonObject.getString("actualFeeCent"));
                bena.setTotalFeeCent(jsonObject.getString("totalFeeCent"));
                lists.add(bena);
            }

            // The chaperone block is absent until one is assigned; the fragments then show an
            // empty bean.
            mPersonnelBena = new PersonnelBena();
            // When this block is present, every one of its six keys is required; one absent key
            // stops the parse.
            if (body.has("orderChaperoneMemberKey")) {
                JSONObject jsonObject = body.getJSONObject("orderChaperoneMemberKey");
                mPersonnelBena.setNickName(jsonObject.getString("nickName"));
                mPersonnelBena.setHeadImg(jsonObject.getString("headImg"));
                mPersonnelBena.setSex(jsonObject.getInt("sex"));
                mPersonnelBena.setOverallMeritStr(jsonObject.getString("overallMeritStr"));
                mPersonnelBena.setChaperoneAge(jsonObject.getInt("chaperoneAge"));
                mPersonnelBena.setServiceNum(jsonObject.getInt("serviceNum"));
            }

            mPatientInfoBean = new PatientInfoBean();
            if (body.has("orderPatientInfoKey")) {
                JSONObject orderPatientInfoKey = body.getJSONObject("orderPatientInfoKey");
                mPatientInfoBean.setAge(orderPatientInfoKey.getInt("age"));
                mPatientInfoBean.setIdentityCardNo(orderPatientInfoKey.getString("identityCardNo"));
                mPatientInfoBean.setPatientName(orderPatientInfoKey.getString("patientName"));
                mPatientInfoBean.setSexName(orderPatientInfoKey.getString("sexName"));
                mPatientInfoBean.setPhone(orderPatientInfoKey.getString("phone"));
                mPatientInfoBean.setPatientId(orderPatientInfoKey.getInt("patientId"));
            }
            // Only this value is kept from the hospital block.
            if (body.has("orderHospitalInfoKey")) {
                mHospitalName = body.getJSONObject("orderHospitalInfoKey").getString("hospitalName");
            }

            // The fragment is chosen only after every bean is filled, so it reads complete data.
            setOrderInfo(mOrderInfoBean);
            XLog.tag("buyOrderPage").i("orderInfoBean:" + mOrderInfoBean.toString());
        } catch (JSONException e) {
            XLog.tag("buyOrderPage").i("JSONException:" + e.getMessage());
        }
    }

    //根据服务状态显示Fragment
    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        // Any running countdown is stopped before a new fragment is chosen.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // For example, state 0 with payState 2 shows AccompanyWaitSartFragment, and state 0 with
        // any other payState, such as 1, shows AccompanyWaitPlayFragment. States 1 and 2 share
        // AccompanyWaitEndFragment. A state outside 0–4 matches no case, so the previous fragment
        // stays.
        switch (orderInfoBean.getState()) {
            case 0:
                if (orderInfoBean.getPayState() == 2) {//已支付 待开始
                    // commitAllowingStateLoss lets the replace run even when the reply arrives
                    // after the activity has saved its state, where commit would throw; the change
                    // may then be lost if the activity is restored.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new AccompanyWaitSartFragment()).commitAllowingStateLoss();
                } else {//待支付
                    getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new AccompanyWaitPlayFragment()).commitAllowingStateLoss();
                }
                break;
            case 1: //服务中
            case 2: //待结算
                // Two states map to one fragment, so that fragment has to tell them apart itself
                // from mOrderInfoBean.
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new AccompanyWaitEndFragment()).commitAllowingStateLoss();
                break;
            case 3: //已完成
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new AccompanyWaitFinishFragment()).commitAllowingStateLoss();
                break;
            case 4: //已取消
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new AccompanyWaitCancelFragment()).commitAllowingStateLoss();
                break;
        }
    }

    @OnClick({R.id.fl_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel: //返回按钮
                // No break is needed, since this is the last case.
                finish();
        }
    }

    //刷新订单状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderStatus(UpdateOrderStatus status) {
        // Events with any other code are ignored by this screen.
        if (status.getOrder_state() == UpdateOrderStatus.Order_details_updates) {
            InitData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes instance back when this screen returns to the front after another details screen
        // opened over it.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears instance only if it still points here, so destroying an older screen does not
        // unset the one in front.
        if (instance == this) {
            instance = null;
        }
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            // Cancelling stops further onTick and onFinish callbacks, so a fragment's countdown
            // does not run after the activity is gone.
            mTimer.cancel();
        }
    }
}
