/*
 * Shows the details of an order still waiting for service and lets the user cancel it. When the
 * view is created, the fragment copies the patient bean and the order info bean that
 * OrderDetailsActivity.instance already holds into its text views; it makes no request for them.
 * Cancelling first shows a confirmation dialog, and only its confirm button sends the cancel
 * request with Constants.signature and the order id. A successful answer posts order detail and
 * order list update events, and a 200 response of either kind then makes the activity reload.
 */
package com.telrelix.accompany.fragment.order;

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
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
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

public class WaitOrederFragment extends Fragment {
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;

    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_abteilungName)
    TextView tv_abteilungName;
    @BindView(R.id.tv_patient_relation)
    TextView tv_patient_relation;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Stored from OrderDetailsActivity.instance in onCreateView and used by initData and by the
     * reload after a cancel reply.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_wait_order, container, false);
        ButterKnife.bind(this, inflate);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return inflate;
    }

    private void initData() {
        // Patient data is set inside its own try block, so a failure there does not stop
        // setOrderInfo from running next.
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
    }

    private void setPatientDto(PatientDtoBean patientDtoBean) {
        // Any exception here is swallowed, and text views from the failing line onward keep their
        // layout text.
        try {
            tv_expectTimeStr.setText(patientDtoBean.getExpectTimeStr());
            tv_hospitalName.setText(patientDtoBean.getHospitalName());
            tv_abteilungName.setText(patientDtoBean.getAbteilungName());
            tv_patient_relation.setText(patientDtoBean.getPatient_relation_text());
            // Joins name, sex and age with two spaces between them; sex 1 shows the male label and
            // any other value shows the female label.
            tv_patient_name.setText(patientDtoBean.getPatient_name() + "  " + (patientDtoBean.getPatient_sex() == 1 ? "男" : "女") + "  " + patientDtoBean.getPatient_age());
            tv_patient_phone.setText(patientDtoBean.getPhone());
            tv_order_phone.setText(patientDtoBean.getPatientMemberPhone());
            tv_request.setText(patientDtoBean.getSpecialRequirement());

        } catch (Exception e) {

        }
    }

    private void setOrderInfo(OrderInfoBean mOrderBena) {
        tv_createTimeStr.setText(mOrderBena.getCreateTimeStr());
        tv_orderNo.setText(mOrderBena.getOrderNo());
        String s = mOrderBena.getPriceCent();
        // The raw price string passes through FileUtils.StringSplit, and the yuan sign is prefixed
        // to the result.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(s));
        tv_service_type.setText(mOrderBena.getServiceName());
        // Service type 1 shows the appointment registration label, and every other value shows the
        // escort label.
        if (mOrderBena.getServiceType() == 1) {
            tv_service.setText("预约挂号");
        } else {
            tv_service.setText("陪护");
        }


    }

    /**
     * Only the cancel view is bound to this handler.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CancelOlder();
                break;
        }
    }

    /**
     * Shows a confirm dialog; the cancel request is built and sent only inside the OK button
     * listener.
     */
    private void CancelOlder() {
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        // Reads the id from OrderDetailsActivity.instance at click time, while the
                        // reload below goes through the reference stored in onCreateView.
                        map.put("buyOrderId", OrderDetailsActivity.instance.id);
                        RetofitManager.mRetrofitService.cancelOrder(map).enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    if (response.code() == 200) {
                                        String result = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + result);
                                        JSONObject object = new JSONObject(result);
                                        int code = object.getInt("code");
                                        int state = object.getInt("state");
                                        String body = object.getString("body");
                                        // Success needs code 1000 and state 1. On success the tip
                                        // shows the body text; otherwise it shows code_msg, and a
                                        // missing code_msg key throws into the catch, so no tip
                                        // appears.
                                        if (code == 1000 && state == 1) {
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));

                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), object.getString("code_msg"), TipDialog.TYPE.ERROR);

                                        }
                                        // Runs after either outcome of a 200 response, so the
                                        // activity reloads the order whether or not the cancel was
                                        // accepted.
                                        mOrderDetailsActivity.InitData();
                                    }
                                } catch (Exception e) {
                                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                                }
                            }

                            // A network failure shows no tip and does not reload.
                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {

                            }
                        });

                        return false;
                    }
                });

    }
}
