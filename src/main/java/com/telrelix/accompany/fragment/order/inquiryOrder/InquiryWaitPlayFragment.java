/*
 * Shows an inquiry order that is still waiting for payment, fills its views from the order,
 * inquiry and patient beans held by the shared OrderDetailsActivity instance, and runs the payment
 * countdown. onCreateView binds the views and then fills them. setOrderInfo also starts a
 * CountDownTimer, which is stored on the activity so onDestroyView can cancel it. The pay button
 * opens MoneyActivity with the activity's order id. The cancel button asks for confirmation and
 * then posts a cancel request; on a 200 reply it shows the result and asks the activity to reload
 * the details through InitData.
 */
package com.telrelix.accompany.fragment.order.inquiryOrder;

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
import com.telrelix.accompany.event.InquiryBean;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Describe 问诊订单待付款
 */
public class InquiryWaitPlayFragment  extends Fragment {

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.abteilungName)
    TextView abteilungName;
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.tv_conent)
    TextView tv_conent;
    @BindView(R.id.tv_time)
    TextView tv_time;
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
     * Taken from the static OrderDetailsActivity.instance rather than from getActivity(). Every
     * method below reads the beans, id and timer through it, so it must be set before initData
     * runs.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_wait_play, container, false);
        // Binding must happen before initData, because the setters write straight into the bound
        // TextViews.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;

        initData();
        return view;
    }

    private void initData() {
        // Order info goes first; that call also starts or skips the countdown.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mInquiryBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces each; for example "A", "M" and 30 show as "A  M
        // 30".
        tv_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
        tv_phone.setText(mPatientInfoBean.getPhone());

    }

    private void setOrderErrandService(InquiryBean mInquiryBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        abteilungName.setText(mInquiryBean.getAbteilungName());
        tv_service_time.setText(mInquiryBean.getServiceTime());
        // Contact name and phone are separated by three spaces.
        tv_contacts.setText(mInquiryBean.getLinkName() + "   " + mInquiryBean.getLinkPhone());
        tv_conent.setText(mInquiryBean.getServiceInquiry());
    }

    private void setOrderInfo(OrderInfoBean mOrderInfo) {
        tv_createTimeStr.setText(mOrderInfo.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfo.getOrderNo());
        // The price string is formatted once by FileUtils.StringSplit per label, and the same
        // value fills both the price line and the pay button text.
        String priceCent = mOrderInfo.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(mOrderInfo.getServiceName());

        // getPaySurplusTimer is read as seconds left, because timeShow multiplies it by 1000.
        timeShow(mOrderInfo.getPaySurplusTimer());
    }


    /**
     * Both the cancel and pay views route here through the binding class, and the method branches
     * on the clicked view's id.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CancelOlder();
                break;
            case R.id.tv_pay:
                Intent intent = new Intent(getActivity(), MoneyActivity.class);
                // MoneyActivity receives the order id under the extra key "id".
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
                break;
        }
    }


    /**
     * @Describe 倒计时
     */
    private void timeShow(final long paySurplusTimer) {

        // With zero seconds left it shows 00:00 and creates no timer, so mTimer keeps whatever it
        // already held.
        if (paySurplusTimer == 0) {
            tv_time.setText("00:00");
        } else {
            // Counts down paySurplusTimer seconds with one tick per second; for example, 90 gives
            // a 90000 ms timer with about 90 ticks. The timer is stored on the activity, not on
            // this fragment, so any fragment of that activity can cancel it.
            mOrderDetailsActivity.mTimer = new CountDownTimer(paySurplusTimer * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick formats the remaining milliseconds with TimeUtils.formatTimeS for
                    // the countdown label.
                    tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
                }

                // When the time runs out, no view is changed here; the activity is asked to reload
                // the order details.
                @Override
                public void onFinish() {

                    //请求详情
                    mOrderDetailsActivity.InitData();

                }
            };
            // start() comes after the assignment, so the stored reference is the running timer
            // that onDestroyView cancels.
            mOrderDetailsActivity.mTimer.start();
        }
    }

    /**
     * @Describe 取消订单
     */
    private void CancelOlder() {
        // The cancel request is sent only from the OK button's listener of this confirmation
        // dialog.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {

                Map<String, Object> map = new HashMap<>();
                // The request carries Constants.signature and the order id as buyOrderId, and the
                // id is read from OrderDetailsActivity.instance when OK is pressed.
                map.put("signature", Constants.signature);
                map.put("buyOrderId", OrderDetailsActivity.instance.id);
                RetofitManager.mRetrofitService.cancelOrder(map).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                        // onResponse runs for any HTTP status, so the status is logged first and
                        // only a 200 reply is parsed.
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                // The body must be JSON with integer code and state and a string
                                // body. A missing key throws JSONException, which is caught below,
                                // only logged, and skips the reload.
                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                int state = json.getInt("state");
                                String bodys = json.getString("body");
                                // Success needs both code 1000 and state 1. In that case two
                                // UpdateOrderStatus events ask subscribers to refresh the details
                                // and the order list, and the body text is shown as a success tip.
                                // In either branch the activity then reloads the details.
                                if (code == 1000 && state == 1) {
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                    TipDialog.show((AppCompatActivity) getActivity(), bodys, TipDialog.TYPE.SUCCESS);
                                } else {
                                    // On a business failure, code_msg from the reply is shown as
                                    // an error tip.
                                    TipDialog.show((AppCompatActivity) getActivity(), json.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }

                                //请求详情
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
        // The countdown lives on the activity, so it is cancelled here when this view goes away.
        // Otherwise onTick would keep writing to tv_time, and onFinish would still trigger a
        // reload.
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        //销毁的时候执行
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
