/*
 * Shows an accompaniment order awaiting payment, filling its views once from
 * AccompanyOrderDetailsActivity.instance in the same order as the finished-order screen: order
 * info, sub-orders, companion, patient. Order info starts a payment countdown whose timer is
 * stored on the host activity, so either fragment's onDestroyView can cancel it, and when it
 * finishes it reloads the activity's data. The sub-order step picks the first unpaid entry and
 * keeps its buy order id. The pay button passes that id to AccompanyMoneyActivity, and the cancel
 * flow sends it to the server. A successful cancel broadcasts two UpdateOrderStatus events, and
 * the order is then reloaded.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.accompany.AccompanyMoneyActivity;
import com.telrelix.accompany.activity.accompany.AccompanyOrderDetailsActivity;
import com.telrelix.accompany.event.AccompanySonBena;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PersonnelBena;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccompanyWaitPlayFragment extends Fragment {
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_demand)
    TextView tv_demand;
    @BindView(R.id.tv_patientName)
    TextView tv_patientName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;//下单时间
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;//订单编号
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;//服务费

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_chaperoneAge)
    TextView tv_chaperoneAge;
    @BindView(R.id.tv_serviceNum)
    TextView tv_serviceNum;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_pay)
    TextView tv_pay;//支付
    private AccompanyOrderDetailsActivity mOrderDetailsActivity;
    /**
     * Buy order id of the first unpaid sub-order, passed to the payment screen; stays 0 when every
     * sub-order is paid.
     */
    int buyOrderId;
    private int mServiceType;
    /**
     * Holds the same value as buyOrderId and is sent as orderChaperoneId when cancelling.
     */
    int mBuyOrderId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accompany_wait_play, container, false);
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = AccompanyOrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * setOrderInfo runs first, so the countdown is already started before the sub-order step fills
     * the price and pay button.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.lists);
        setOrderAccompany(mOrderDetailsActivity.mPersonnelBena);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientInfo) {
        tv_patientName.setText(patientInfo.getPatientName() + "  " + patientInfo.getSexName() + "  " + patientInfo.getAge());
    }

    /**
     * 陪诊订单信息
     *
     * @param orderAccompanyDto
     */
    private void setPatientDto(List<AccompanySonBena> orderAccompanyDto) {
        // Scans from the first element and stops at the first entry whose payState is not 2.
        // Example: [paid, unpaid X, unpaid Y] shows X and ignores Y; if all are paid, no view here
        // is updated.
        for (int i = 0; i < orderAccompanyDto.size(); i++) {
            AccompanySonBena accompanySonBena = orderAccompanyDto.get(i);
            if (accompanySonBena.getPayState() == 2) {//已付款
                //支付完成的订单
                continue;
            } else {
                buyOrderId = accompanySonBena.getBuyOrderId();
                tv_phone.setText(accompanySonBena.getLinkPhone());//联系方式
                tv_demand.setText(accompanySonBena.getOrderChaperoneNatureSet());// 标签

                mBuyOrderId = accompanySonBena.getBuyOrderId();
                tv_address.setText(mOrderDetailsActivity.mHospitalName + " " + accompanySonBena.getAbteilungName() + " " + accompanySonBena.getSeatNumber() + "号床");
                tv_service_time.setText(accompanySonBena.getServiceStartTimeStr() + " " + accompanySonBena.getServiceDay() + "天");
                // Both the button label and the fee show the unpaid entry's total fee, not the
                // actual fee used on the finished screen.
                tv_pay.setText("立即支付  ¥" + accompanySonBena.getTotalFeeCent());
                tv_priceCent.setText("¥" + accompanySonBena.getTotalFeeCent());
                break;
            }
        }

    }

    /**
     * 订单详情
     *
     * @param orderInfo
     */
    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        tv_service_type.setText(orderInfo.getServiceName());
        // getPaySurplusTimer is taken as the remaining seconds and drives the countdown below.
        timeShow(orderInfo.getPaySurplusTimer());
        mServiceType = orderInfo.getServiceType();

    }

    private void setOrderAccompany(PersonnelBena orderAccompany) {
        tv_name.setText(orderAccompany.getNickName());
        Glide.with(this)
                .load(orderAccompany.getHeadImg())
                .circleCrop()
                .dontAnimate().transform(new GlideRoundTransform(getActivity(), 8))
                //图片缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        tv_sex.setText(orderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompany.getOverallMeritStr());
        tv_chaperoneAge.setText(orderAccompany.getChaperoneAge() + "年");
        tv_serviceNum.setText(orderAccompany.getServiceNum() + "");
    }


    @OnClick({R.id.tv_pay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消订单
                CancelOlder();
                break;
            case R.id.tv_pay://支付
                // The payment screen receives the order id and the selected unpaid sub-order's id;
                // if none was found the latter is 0.
                Intent intent = new Intent(getActivity(), AccompanyMoneyActivity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                intent.putExtra("buyOrderId", buyOrderId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 支付剩余时间倒计时
     *
     * @param time 剩余秒数
     */
    private void timeShow(long time) {
        // Zero remaining seconds shows 00:00 and starts no timer, so nothing triggers a reload
        // from here.
        if (time == 0) {
            tv_time.setText("00:00");
        } else {
            // Seconds are converted to milliseconds with one tick per second; for 900 seconds the
            // timer runs 900000 ms and onTick fires about every 1000 ms with the time left.
            // Assigning to the activity's field replaces any earlier timer reference held there.
            mOrderDetailsActivity.mTimer = new CountDownTimer(time * 1000, 1000) {
                //总时长,时间间隔(都是毫秒为单位)
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the time runs out, the host activity reloads its order data.
                    mOrderDetailsActivity.InitData();
                }
            };
            mOrderDetailsActivity.mTimer.start();
        }

    }

    private void CancelOlder() {
        // Nothing is sent until the user confirms in this dialog.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消").
                setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        // The order id goes under the key buyOrderId, while the unpaid sub-order's
                        // buy order id goes under orderChaperoneId.
                        map.put("buyOrderId", AccompanyOrderDetailsActivity.instance.id);
                        map.put("orderChaperoneId", mBuyOrderId);
                        Call<ResponseBody> call = RetofitManager.mRetrofitService.cancelOrderChaperone(map);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only HTTP 200 is parsed; any other status is just logged
                                    // above, with no tip and no reload.
                                    if (response.code() == 200) {
                                        String result = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + result);
                                        JSONObject object = new JSONObject(result);
                                        // code, state and body are all read before the check; a
                                        // missing key throws JSONException, which the catch below
                                        // only logs, so no tip or reload follows.
                                        int code = object.getInt("code");
                                        int state = object.getInt("state");
                                        String message = object.getString("body");
                                        // Success needs both code 1000 and state 1; the two events
                                        // are posted for the order details and order list updates.
                                        if (code == 1000 && state == 1) {
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), message, TipDialog.TYPE.SUCCESS);
                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), object.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // Runs after both success and a server-side refusal so the
                                        // screen reflects the order's current state.
                                        mOrderDetailsActivity.InitData();
                                    }
                                } catch (Exception e) {
                                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });
                        return false;
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // Cancelling the shared countdown this fragment started stops its ticks and keeps onFinish
        // from reloading the activity after this view is gone.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
