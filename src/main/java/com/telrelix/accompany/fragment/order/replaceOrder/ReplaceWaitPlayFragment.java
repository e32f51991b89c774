/*
 * Shows a replace order awaiting payment: it copies the order, replace and patient data held by
 * OrderDetailsActivity into the layout, runs a payment countdown, and lets the user pay or cancel.
 * The countdown is a CountDownTimer stored in the activity's mTimer; setOrderInfo starts it,
 * onDestroyView cancels it, and when it finishes the activity reloads. Pay opens MoneyActivity
 * with the activity's order id; cancel asks for confirmation, then calls the cancelOrder service,
 * posting order-update events and reloading the activity on an HTTP 200 reply.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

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
import com.telrelix.accompany.event.ReplaceBean;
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

public class ReplaceWaitPlayFragment extends Fragment {
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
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
    @BindView(R.id.tv_text)
    TextView tv_text;
    String nickName;

    /**
     * The countdown is stored in this activity's mTimer rather than in the fragment, so other
     * order fragments can cancel it too.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_wait_play, container, false);
        // Binding comes before initData, because setOrderInfo writes to the bound views and starts
        // the countdown that updates tv_time.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mReplaceBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        tv_patient_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());

    }

    private void setOrderErrandService(ReplaceBean replaceBean) {
        tv_expectTimeStr.setText(replaceBean.getExpectTimeStr());
        tv_request.setText(replaceBean.getHandItem());

    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        // The pay button repeats the price after its label, using the same converted priceCent.
        tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
        // paySurplusTimer counts seconds: timeShow multiplies it by 1000 for the CountDownTimer.
        timeShow(orderInfoBean.getPaySurplusTimer());

    }

    /**
     * Both ids reach this method through the binding's debounced listeners, and the switch on the
     * view id picks the action.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CancelOlder();
                break;
            case R.id.tv_pay:
                // MoneyActivity gets the order id under the extra key "id"; no result is requested
                // back.
                Intent intent = new Intent(getActivity(), MoneyActivity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
                break;

        }
    }


    /**
     * A remaining time of 0 shows "00:00" and starts no timer, leaving mTimer as it was.
     * Otherwise, e.g. 90 becomes a 90000 ms countdown ticking every 1000 ms, stored in mTimer so
     * onDestroyView can cancel it.
     */
    private void timeShow(long paySurplusTimer) {
        if (paySurplusTimer == 0) {
            tv_time.setText("00:00");
            return;
        }
        mOrderDetailsActivity.mTimer = new CountDownTimer(1000 * paySurplusTimer, 1000) {
            @Override
            public void onTick(long seconds) {
                // The value passed to onTick is CountDownTimer's milliseconds until finish, which
                // TimeUtils.formatTimeS formats for tv_time.
                tv_time.setText(TimeUtils.formatTimeS(seconds));
            }

            @Override
            public void onFinish() {
                // When the time runs out, the activity's InitData is called to reload the order.
                mOrderDetailsActivity.InitData();
            }
        };
        mOrderDetailsActivity.mTimer.start();
    }


    /**
     * The cancel request is sent only from the dialog's OK button, with the signature and the
     * activity's order id.
     */
    private void CancelOlder() {
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        map.put("buyOrderId", OrderDetailsActivity.instance.id);
                        RetofitManager.mRetrofitService.cancelOrder(map)
                                .enqueue(new Callback<ResponseBody>() {
                                    @Override
                                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                        XLog.tag("buyOrderPage").i("code:" + response.code());
                                        try {
                                            if (response.code() == 200) {
                                                String result = response.body().string();
                                                XLog.tag("buyOrderPage").i("result:" + result);
                                                JSONObject jsonObject = new JSONObject(result);
                                                int code = jsonObject.getInt("code");
                                                int state = jsonObject.getInt("state");
                                                // body is read before the outcome is checked, so a
                                                // reply lacking body throws before either tip is
                                                // shown.
                                                String body = jsonObject.getString("body");
                                                // Success needs code 1000 and state 1; then the
                                                // detail and list update events are posted and body
                                                // is shown, otherwise code_msg is shown as an error.
                                                if (code == 1000 && state == 1) {
                                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                                } else {
                                                    TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                                }

                                                // Reloads the activity for either outcome once a 200
                                                // reply parsed without an exception; other statuses
                                                // and parse errors are only logged.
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
        XLog.tag("setOrderInfo").i("onDestroyView:" + "mTimer != null");
        // Cancelling here stops the countdown from updating tv_time or calling InitData after this
        // view is gone; the log line above is written whether or not a timer exists.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: " + "mTimer.cancel() ");

        }
    }
}
