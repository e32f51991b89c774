/*
 * Shows an inquiry order's details without any companion section or click handling. On view
 * creation it binds the layout views and reads the order, patient and inquiry beans and the
 * hospital name from the static OrderDetailsActivity.instance. It then copies their values into
 * text views. Destroying the view cancels a timer that the activity owns.
 */
package com.telrelix.accompany.fragment.order.inquiryOrder;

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
import com.telrelix.accompany.event.InquiryBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;

public class InquiryWaitOrderFragment extends Fragment {

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.abteilungName)
    TextView abteilungName;
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;


    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;

    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    /**
     * Taken from OrderDetailsActivity.instance in onCreateView and used by every setter and by
     * onDestroyView, so the activity and its beans must be set before this view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    @BindView(R.id.tv_conent)
    TextView tv_conent;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_wait_order,container,false);
        // Must run before initData, because the setters write into the bound fields, which stay
        // null until this call fills them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Each setter fills its own views from a single bean. A null bean makes its setter throw a
     * NullPointerException.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mInquiryBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Patient name, sex name and age are joined with two spaces between each.
        tv_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
        tv_phone.setText(mPatientInfoBean.getPhone());
    }
    private void setOrderErrandService(InquiryBean mInquiryBean) {
        abteilungName.setText(mInquiryBean.getAbteilungName());
        tv_service_time.setText(mInquiryBean.getServiceTime());//服务时段
        // Contact name and contact phone are joined with three spaces.
        tv_contacts.setText(mInquiryBean.getLinkName() + "   " + mInquiryBean.getLinkPhone());//联系人
        tv_conent.setText(mInquiryBean.getServiceInquiry());//问诊内容
    }

    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        // The yuan sign is put in front of whatever FileUtils.StringSplit returns for the raw
        // price string.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(mOrderInfoBean.getPayCompleteTimeStr());
        // Codes 1, 2 and 3 select fixed payment-method labels. Any other code leaves the text that
        // came from the layout.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the activity's timer whenever this view is destroyed. The null check covers an
        // activity that never started one.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
