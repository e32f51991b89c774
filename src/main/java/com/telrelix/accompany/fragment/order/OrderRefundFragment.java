/*
 * Shows the detail screen of an order whose refund is under review or already done. onCreateView
 * inflates the layout and binds the annotated TextView fields with ButterKnife. initData then
 * reads the patient and order beans held by the static OrderDetailsActivity.instance, so that
 * activity must have set instance and both beans before this fragment's view is created.
 * setPatientDto fills the patient block, and setOrderInfo fills the refund status, price, payment
 * and service lines; neither keeps any state beyond the bound views.
 */
package com.telrelix.accompany.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.utils.FileUtils;

/**
 * @类名描述：退单的详情
 */

public class OrderRefundFragment extends Fragment {

    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_abteilungName)
    TextView tv_abteilungName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_relation)
    TextView tv_patient_relation;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;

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
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    private OrderDetailsActivity mOrderDetailsActivity;
    String nickName;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_text)
    TextView tv_text;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_refund, container, false);
        // Binding must come before initData, because every setter below writes into these fields
        // and they stay null until bound.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);

    }


    private void setPatientDto(PatientDtoBean mOrderBena) {
        tv_expectTimeStr.setText(mOrderBena.getExpectTimeStr());
        tv_hospitalName.setText(mOrderBena.getHospitalName());
        tv_patient_name.setText(mOrderBena.getPatient_name());
        // Sex 1 shows "男" and any other value shows "女", with two spaces between parts; e.g. name
        // A, sex 2, age 30 gives "A  女  30".
        tv_patient_name.setText(mOrderBena.getPatient_name() + "  " + (mOrderBena.getPatient_sex() == 1 ? "男" : "女") + "  " + mOrderBena.getPatient_age());
        tv_abteilungName.setText(mOrderBena.getAbteilungName());
        tv_patient_relation.setText(mOrderBena.getPatient_relation_text());
        tv_patient_phone.setText(mOrderBena.getPhone());
        tv_order_phone.setText(mOrderBena.getPatientMemberPhone());
        tv_request.setText(mOrderBena.getSpecialRequirement());

    }


    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        // Refund state 1 means the refund is still being reviewed; every other value, including 0,
        // is shown as already refunded, with the 1-3 working day notice.
        if (mOrderInfoBean.getRefundState() == 1) {
            tv_state.setText("订单退款中");
            tv_text.setText("您发起的退款正在审核，请耐心等待");
        } else {
            tv_state.setText("订单已退款");
            tv_text.setText("您的退款将在1-3个工作日内退还到您的账户");
        }
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String s = mOrderInfoBean.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit, and the result is prefixed with
        // the yuan sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(s));
        tv_payCompleteTimeStr.setText(mOrderInfoBean.getPayCompleteTimeStr());

        // Only pay types 1, 2 and 3 get a label; any other value leaves tv_payType with whatever
        // text the layout gave it.
        switch (mOrderInfoBean.getPayType()) {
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
        tv_service_type.setText(mOrderInfoBean.getServiceName());
    }

}
