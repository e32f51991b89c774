/*
 * Shows an unpaid family order with a payment countdown, a pay button and a cancel button.
 * onCreateView binds the views and fills them from the beans on OrderDetailsActivity.instance.
 * setOrderInfo also starts a CountDownTimer stored in the activity's mTimer, and when that timer
 * ends it asks the activity to reload through InitData. Paying hands the order id to
 * MoneyActivity. Cancelling confirms in a dialog and posts a cancelOrder request; on a 200 reply
 * it reports the outcome, broadcasts two UpdateOrderStatus events on success and reloads the
 * activity. onDestroyView cancels the shared timer so it stops updating this view.
 */
package com.telrelix.accompany.fragment.order.familyOrder;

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
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FamilyOrderBean;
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
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyWaitPlayFragment extends Fragment {

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    /**
     * Bound to the tv_patient_name view, not to tv_name.
     */
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_conent)
    TextView tv_conent;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * Shows the remaining payment time, rewritten by the countdown on each tick.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Pay button whose label also carries the price.
     */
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


    /**
     * Taken from the static OrderDetailsActivity.instance. Every setter, the pay handler and the
     * timer callbacks reach the activity's data through it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_wait_play, container, false);
        // Views must be bound before initData, because setOrderInfo writes views and also starts
        // the timer that writes tv_time.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // setOrderInfo runs first and is the only setter with a side effect: it creates and starts
        // mOrderDetailsActivity.mTimer.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mFamilyOrderBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces each; for example, values X, Y and 30 give "X  Y
        // 30".
        tv_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_phone.setText(patientDto.getPhone());
    }

    private void setOrderErrandService(FamilyOrderBean orderErrandService) {
        // Each option becomes one line of the form name *number    ¥price, with no newline after
        // the last. For example, (A, 2, "10") and (B, 1, "5") give "A *2    ¥10\nB *1    ¥5". An
        // empty list shows empty text.
        List<FamilyBean> comboServiceOptionsSet = orderErrandService.getComboServiceOptionsSet();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < comboServiceOptionsSet.size(); i++) {
            String name = comboServiceOptionsSet.get(i).getName();
            int number = comboServiceOptionsSet.get(i).getNumber();
            String comboPriceCent = comboServiceOptionsSet.get(i).getComboPriceCent();
            if (i == comboServiceOptionsSet.size() - 1) {
                sb.append(name + " *" + number + "    ¥" + comboPriceCent);
            } else {
                sb.append(name + " *" + number + "    ¥" + comboPriceCent + "\n");
            }
        }
        tv_conent.setText(sb.toString());
    }

    private void setOrderInfo(OrderInfoBean orderInfoDto) {
        tv_createTimeStr.setText(orderInfoDto.getCreateTimeStr());
        tv_orderNo.setText(orderInfoDto.getOrderNo());
        String priceCent = orderInfoDto.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        // Uses the same converted price as tv_priceCent, placed after the pay label and two
        // spaces.
        tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoDto.getServiceName());
        // timeShow reads the value from getPaySurplusTimer as a number of seconds.
        timeShow(orderInfoDto.getPaySurplusTimer());
    }


    @OnClick({R.id.tv_pay, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Only the two ids registered in @OnClick reach here; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_pay: {
                Intent intent = new Intent(getActivity(), MoneyActivity.class);
                // The order id reaches MoneyActivity under the "id" extra.
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
                break;
            }
            case R.id.tv_cancel:
                CancelOlder();
                break;
        }
    }

    /**
     * Counts down from timer seconds, refreshing tv_time each second and reloading the activity at
     * the end. Only exactly zero takes the early path: it shows 00:00 and creates no timer, so
     * mTimer keeps whatever it held before.
     */
    private void timeShow(long timer) {
        if (timer == 0) {
            tv_time.setText("00:00");
            return;
        }
        // Seconds become milliseconds with a one-second tick. For example, timer 90 gives 90000
        // ms, so onTick receives about 90000, then 89000 and so on until onFinish.
        mOrderDetailsActivity.mTimer = new CountDownTimer(timer * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in milliseconds, and TimeUtils.formatTimeS turns it into
                // the displayed text.
                tv_time.setText(TimeUtils.formatTimeS(l));
            }

            @Override
            public void onFinish() {
                // Once payment time runs out, the activity is asked to reload its order data.
                mOrderDetailsActivity.InitData();
            }


        };
        mOrderDetailsActivity.mTimer.start();
    }


    /**
     * Confirms with a two-button dialog. A listener is set only on the OK button, so only that
     * button sends the cancel request.
     */
    private void CancelOlder() {
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        HashMap params = new HashMap<>();
                        // The request carries the shared Constants.signature and the order id
                        // under buyOrderId.
                        params.put("signature", Constants.signature);
                        params.put("buyOrderId", OrderDetailsActivity.instance.id);
                        // On Android, enqueue runs the call off the main thread and delivers the
                        // callbacks back on it, which is why the dialogs below can be shown from
                        // them.
                        Call<ResponseBody> call = RetofitManager.mRetrofitService.cancelOrder(params);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only an HTTP 200 reply is parsed. Any other status is just
                                    // logged above, with no dialog and no reload.
                                    if (response.code() == 200) {
                                        String defaultObserver = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + defaultObserver);
                                        JSONObject jsonObject = new JSONObject(defaultObserver);
                                        int code = jsonObject.getInt("code");
                                        int state = jsonObject.getInt("state");
                                        // body is read before the result check, so a reply without
                                        // it ends in the catch block with no dialog and no reload.
                                        String body = jsonObject.getString("body");
                                        // Success needs both code 1000 and state 1. On success,
                                        // the order details and order list are told to refresh and
                                        // body is shown as the success text; otherwise code_msg is
                                        // shown as an error.
                                        if (code == 1000 && state == 1) {
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // The reload runs on both outcomes of a parsed 200 reply.
                                        mOrderDetailsActivity.InitData();
                                    }
                                } catch (Exception e) {
                                    // Failures while reading the response body, parsing JSON or
                                    // finding a key all land here and are only logged.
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
        // Cancelling stops onTick from writing to tv_time after the view is gone. The timer
        // belongs to the activity, so FamilyWaitOrderFragment cancels the same reference.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
