/*
 * Shows an unpaid order from beans already loaded on OrderDetailsActivity.instance and counts down
 * the time left to pay. onCreateView binds the views, and initData fills order, pick-up and
 * patient data; setOrderInfo also starts a CountDownTimer stored in the activity's mTimer. The pay
 * button opens MoneyActivity with the order id, while cancel asks for confirmation, then sends
 * cancelOrder and reloads the activity. The timer reloads the activity when it ends, and
 * onDestroyView cancels it.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PickUpResultsBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.TimeUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 送检取 等待付款：付款倒计时，可支付或取消订单
 */
public class SendWaitPlayFragment extends Fragment {
    /**
     * Time-left label, written only by timeShow and by the timer's onTick.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_expecttimeStr)
    TextView tv_expecttimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    /**
     * Addressee fields, filled from the pick-up bean; the phone is the same link phone that
     * setPickUpResults briefly puts in tv_phone.
     */
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    /**
     * Pay button; setOrderInfo writes its price text, and a tap opens MoneyActivity.
     */
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    /**
     * Assigned in onCreateView and read for every bean, the order id and the shared mTimer;
     * onDestroyView dereferences it without a null check.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_wait_play, container, false);
        ButterKnife.bind(this, view);
        // The host is taken from the static OrderDetailsActivity.instance rather than
        // getActivity(); it must already hold the order, pick-up and patient beans.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * setPickUpResults and setPatientDto both write tv_phone; the patient's phone, set last, stays.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mPickUpResultsBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientInfoBean) {
        // The hospital name comes from the activity's own field, not from the patient bean.
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces each, e.g. "Li  Male  30".
        tv_patient_name.setText(patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge());
        tv_phone.setText(patientInfoBean.getPhone());
    }

    private void setPickUpResults(PickUpResultsBean pickUpResultsBean) {
        tv_expecttimeStr.setText(pickUpResultsBean.getExpectTimeStr());
        tv_report.setText(pickUpResultsBean.getResults());
        tv_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_request.setText(pickUpResultsBean.getRemark());
        // The link phone also fills the addressee phone, which nothing later overwrites.
        tv_addressee_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_addressee_location.setText(pickUpResultsBean.getAddress());
        tv_addressee_name.setText(pickUpResultsBean.getLinkName());
    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        // The pay button shows the same formatted price as tv_priceCent.
        tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
        // paySurplusTimer is counted in seconds; see timeShow.
        timeShow(orderInfoBean.getPaySurplusTimer());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CancelOlder();
                break;
            case R.id.tv_pay:
                // MoneyActivity gets the order id under the key "id".
                Intent intent = new Intent(getActivity(), MoneyActivity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows the time left to pay; the value is in seconds, so 90 becomes a 90 000 ms timer that
     * ticks every second. Zero shows "00:00" and starts no timer.
     */
    private void timeShow(long paySurplusTimer) {
        if (paySurplusTimer == 0) {
            tv_time.setText("00:00");
            return;
        }
        // The timer is stored on the activity so that onDestroyView can cancel it.
        mOrderDetailsActivity.mTimer = new CountDownTimer(1000 * paySurplusTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is in milliseconds and is formatted for display by
                // TimeUtils.formatTimeS.
                tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When time runs out the activity reloads and shows the order's new state.
                mOrderDetailsActivity.InitData();
            }
        };
        mOrderDetailsActivity.mTimer.start();
    }

    //    取消订单
    private void CancelOlder() {
        // Nothing is sent unless the OK button is pressed.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // A raw HashMap holding the shared signature and the activity's order id,
                        // the same keys the case fragment's refund calls use.
                        HashMap map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        map.put("buyOrderId", OrderDetailsActivity.instance.id);
                        Call<ResponseBody> call = RetofitManager.mRetrofitService.cancelOrder(map);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only HTTP 200 is parsed; any other status is only logged.
                                    if (response.code() == 200) {
                                        String string = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + string);
                                        JSONObject jsonObject = new JSONObject(string);
                                        int code = jsonObject.getInt("code");
                                        int state = jsonObject.getInt("state");
                                        // A missing code, state or body key throws into the catch
                                        // and is only logged; on failure the tip shows code_msg
                                        // instead of body.
                                        String body = jsonObject.getString("body");
                                        // Success needs code 1000 and state 1; both the details
                                        // screen and the order list are then told to reload.
                                        if (code == 1000 && state == 1) {
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // Reloads after success or error, so the screen follows
                                        // the order's state on the server.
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
                        // Returning false lets the dialog close as soon as the request is queued.
                        return false;
                    }
                });
    }

    /**
     * Stops the payment countdown so onTick cannot write to tv_time after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // mTimer lives on the activity, so this also cancels a timer that another fragment stored
        // there.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
