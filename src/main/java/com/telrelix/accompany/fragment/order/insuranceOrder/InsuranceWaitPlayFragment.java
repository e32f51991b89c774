/*
 * Shows an insurance-escort order that is still awaiting payment, and lets the user pay for it or
 * cancel it. When the view is created, the fragment reads the patient, insurance and order beans
 * from the shared OrderDetailsActivity instance, fills the bound text views, and starts a payment
 * countdown. The countdown is stored on that activity, so both the activity and this fragment's
 * onDestroyView can cancel it. Cancelling sends a request to the server, then posts EventBus
 * events and reloads the activity's data.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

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
import com.telrelix.accompany.event.InsuranceBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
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

public class InsuranceWaitPlayFragment extends Fragment {


    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_recognizee_name)
    TextView tv_recognizee_name;
    @BindView(R.id.tv_recognizee_phone)
    TextView tv_recognizee_phone;
    @BindView(R.id.tv_insurance_name)
    TextView tv_insurance_name;
    @BindView(R.id.tv_insurance_type)
    TextView tv_insurance_type;
    @BindView(R.id.tv_insurance_code)
    TextView tv_insurance_code;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Taken from the static OrderDetailsActivity.instance. The activity must already exist with
     * its beans loaded, because every setter reads from it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_wait_play, container, false);
        // Binding has to happen before initData, because the setters write into the bound TextView
        // fields.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Each bean comes from the activity as it is, so the activity must have loaded all three
     * before this fragment's view is created.
     */
    private void initData() {
        PatientInfoBean mPatientInfoBean = mOrderDetailsActivity.mPatientInfoBean;
        InsuranceBean mInsuranceBean = mOrderDetailsActivity.mInsuranceBean;
        OrderInfoBean mOrderInfoBean = mOrderDetailsActivity.mOrderInfoBean;
        setPatientDto(mPatientInfoBean);
        setPickUpResults(mInsuranceBean);
        setOrderInfo(mOrderInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // The name, sex and age are joined with two spaces into one line.
        tv_patient_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
    }

    private void setPickUpResults(InsuranceBean pickUpResults) {
        tv_service_time.setText(pickUpResults.getExpectTimeStr());
        tv_recognizee_name.setText(pickUpResults.getLinkName());
        tv_recognizee_phone.setText(pickUpResults.getLinkPhone());
        tv_insurance_name.setText(pickUpResults.getInsureName());
        tv_insurance_type.setText(pickUpResults.getInsureType());
        tv_insurance_code.setText(pickUpResults.getInsureCardNo());
        tv_request.setText(pickUpResults.getRemark());
    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The same price value fills both the price label and the pay button.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
        // The remaining payment time is in seconds; timeShow converts it to milliseconds for the
        // countdown.
        long paySurplusTimer = orderInfoBean.getPaySurplusTimer();
        timeShow(paySurplusTimer);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        // tv_cancel and tv_pay both reach this handler through the binding class, so the view id
        // picks the action.
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            CancelOlder();
        } else if (id == R.id.tv_pay) {
            Intent intent = new Intent(getActivity(), MoneyActivity.class);
            // MoneyActivity gets the activity's order id under the extra key "id".
            intent.putExtra("id", mOrderDetailsActivity.id);
            startActivity(intent);
        }
    }

    private void timeShow(long paySurplusTimer) {
        // Zero remaining seconds shows a fixed 00:00 and starts no timer, so no onFinish refresh
        // happens in this case.
        if (paySurplusTimer == 0) {
            tv_time.setText("00:00");
            return;
        }
        // Worked example: 900 seconds becomes 900000 ms, which gives about 900 one-second ticks,
        // each formatted by TimeUtils.formatTimeS.
        long time = paySurplusTimer * 1000;
        // The timer is kept on the activity rather than in this fragment, so it outlives nothing
        // the activity cannot reach and can be cancelled from there.
        mOrderDetailsActivity.mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the activity reloads the order, so the screen can move
                // on from the awaiting-payment state.
                mOrderDetailsActivity.InitData();
            }
        };
        mOrderDetailsActivity.mTimer.start();
    }

    private void CancelOlder() {
        // The request runs only from the dialog's OK button; the other button just closes the
        // dialog.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("signature", Constants.signature);
                // The order id is read from the static activity instance at click time, not from
                // mOrderDetailsActivity.
                map.put("buyOrderId", OrderDetailsActivity.instance.id);
                Call<ResponseBody> call = RetofitManager.mRetrofitService.cancelOrder(map);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            // Only HTTP 200 is parsed; any other status is only logged.
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                // The code, state and body keys are all required; if any is
                                // missing, getInt or getString throws into the catch below.
                                int code = jsonObject.getInt("code");
                                int state = jsonObject.getInt("state");
                                String body = jsonObject.getString("body");
                                // Success needs both code 1000 and state 1. The two events tell
                                // the details page and the order list to refresh.
                                if (code == 1000 && state == 1) {
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                } else {
                                    TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }
                                // The reload runs after both the success and the error branch,
                                // whenever the HTTP status was 200.
                                mOrderDetailsActivity.InitData();
                            }
                        } catch (Exception e) {
                            // A null body, a read failure or bad JSON ends up here and is only
                            // logged.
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
        // The timer can be null when the order had no remaining time, because timeShow then
        // returns before creating one.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
