/*
 * Shows a replace order that is waiting to be served by copying data already loaded into
 * OrderDetailsActivity into the layout's text views, and holds a two-step refund flow.
 * onCreateView binds the views, reaches the activity through the static
 * OrderDetailsActivity.instance and fills them via initData, so the activity's beans and hospital
 * name must be loaded before this view is created. refundRegular fetches a refund policy and
 * message, showRefund asks for confirmation, and refundOrder submits that policy, then posts
 * order-update events and reloads the activity. The countdown timer kept on the activity is
 * cancelled when the view is destroyed.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

import android.os.Bundle;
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

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.ReplaceBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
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

public class ReplaceWaitOrderFragment extends Fragment {
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    /**
     * Set from OrderDetailsActivity.instance in onCreateView; the setters, the refund reload and
     * onDestroyView all read the activity's shared fields through it, so it must be assigned
     * before initData runs.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_wait_order, container, false);
        // Binding has to come before initData, because the setters write into the bound fields,
        // which stay null until ButterKnife.bind assigns them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // Each setter receives a bean held by the activity; none of them checks for null, so a
        // bean that is not loaded yet makes onCreateView throw.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mReplaceBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean patientDto) {
        // The hospital name comes from the activity itself, not from the patient bean passed in.
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age are joined with two spaces each, e.g. name "N", sex "F", age 30 gives
        // "N  F  30".
        tv_patient_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());

    }

    private void setOrderErrandService(ReplaceBean replaceBean) {
        // The replace bean supplies the expected time and the hand item, which is shown as the
        // request text.
        tv_expectTimeStr.setText(replaceBean.getExpectTimeStr());
        tv_request.setText(replaceBean.getHandItem());

    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The raw priceCent string goes through FileUtils.StringSplit before the ¥ sign is put in
        // front; ReplaceWaitPlayFragment formats its price the same way.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(orderInfoBean.getPayCompleteTimeStr());
        //1微信 2支付宝3抖音
        switch (orderInfoBean.getPayType()) {
            case 1:
                tv_payType.setText("微信支付");
                break;
            case 2:
                tv_payType.setText("支付宝支付");
                break;
            case 3:
                tv_payType.setText("抖音支付");
                break;
        }
        tv_service_type.setText(orderInfoBean.getServiceName());


    }

    /**
     * Sends the signature and the activity's order id; a success reply carries body.policyDtoKey,
     * whose msg and refundPolicy go to showRefund, so the later refundOrder call sends the same
     * policy back.
     */
    private void refundRegular() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        RetofitManager.mRetrofitService.refundRegular(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only an HTTP 200 reply is parsed; any other status is just logged and
                        // nothing is shown to the user.
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                int state = jsonObject.getInt("state");
                                // Success needs both code 1000 and state 1; otherwise the server's
                                // code_msg is shown as an error tip and no confirm dialog opens.
                                if (code == 1000 && state == 1) {
                                    JSONObject body = jsonObject.getJSONObject("body");
                                    JSONObject policyDtoKey = body.getJSONObject("policyDtoKey");
                                    String msg = policyDtoKey.getString("msg");
                                    int refundPolicy = policyDtoKey.getInt("refundPolicy");
                                    showRefund(msg, refundPolicy);
                                } else {
                                    TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }
                            }
                        } catch (Exception e) {
                            // A missing JSON key, a reply that is not JSON or a null body all end
                            // up here and are only logged.
                            XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Puts the server's policy message in a confirm dialog; only the OK button has a listener, and
     * it passes the refundPolicy from refundRegular unchanged to refundOrder.
     */
    private void showRefund(String msg, int refundPolicy) {
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", msg, "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        refundOrder(refundPolicy);
                        return false;
                    }
                });
    }

    private void refundOrder(int refundPolicy) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        // The refund request is the same signature and order id as before, plus the policy the
        // server chose.
        map.put("refundPolicy", refundPolicy);
        RetofitManager.mRetrofitService.refundOrder(map)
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
                                // body is read before the outcome is checked, so it is the message
                                // for both the success and the error tip; a reply without body
                                // throws here and reaches the catch block.
                                String body = jsonObject.getString("body");
                                if (code == 1000 && state == 1) {
                                    // Two events are posted so the detail screen and the order
                                    // list can each refresh; the tip is shown after them.
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                } else {
                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                                }

                                // Reloads the activity for either outcome, but only after an HTTP
                                // 200 reply parsed without an exception.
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
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mTimer lives on the activity and is set by ReplaceWaitPlayFragment's countdown, so
        // destroying this view also stops that countdown if it is still running; a null timer is
        // skipped.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
