/*
 * Shows a paid inquiry order that is waiting for service: order number, creation and payment
 * times, price, payment method, service, patient and inquiry details. All of it is read from the
 * shared OrderDetailsActivity instance when the view is created. It has no click handlers and
 * starts no timer. onDestroyView only cancels the activity-held countdown if one exists.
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

/**
 * @Describe 问诊订单待服务
 */
public class InquiryWaitServiceFragment extends Fragment {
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
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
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


    /**
     * Read from the static OrderDetailsActivity.instance in onCreateView; the beans it holds must
     * already be filled before this view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inquiry_wait_service, container, false);
        // The views must be bound before initData writes into them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;

        initData();

        return view;
    }



    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mInquiryBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age are joined with two spaces each, the same format as on the unpaid
        // order page.
        tv_name.setText(mPatientInfoBean.getPatientName()+"  " +mPatientInfoBean.getSexName()+"  " +mPatientInfoBean.getAge());
        tv_phone.setText(mPatientInfoBean.getPhone());

    }

    private void setOrderErrandService(InquiryBean mInquiryBean) {
        abteilungName.setText(mInquiryBean.getAbteilungName());
        tv_service_time.setText(mInquiryBean.getServiceTime());
        // Contact name and phone are separated by three spaces.
        tv_contacts.setText(mInquiryBean.getLinkName()+"   "+ mInquiryBean.getLinkPhone());
        tv_conent.setText(mInquiryBean.getServiceInquiry());

    }

    private void setOrderInfo(OrderInfoBean mOrderInfo) {
        tv_createTimeStr.setText(mOrderInfo.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfo.getOrderNo());
        String priceCent = mOrderInfo.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit and is prefixed with the yuan
        // sign.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        //支付时间
        tv_payCompleteTimeStr.setText(mOrderInfo.getPayCompleteTimeStr());
        //支付方式 (1:微信, 2:支付宝, 3:抖音)
        switch (mOrderInfo.getPayType()){
            // A pay type matching none of the three cases leaves tv_payType with its layout text.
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
        tv_service_type.setText(mOrderInfo.getServiceName());

    }

    @Override
    public void onDestroyView() {
        // The countdown timer belongs to the activity and may have been started by
        // InquiryWaitPlayFragment, so it is cancelled here too when this view is destroyed.
        super.onDestroyView();
        //销毁的时候执行
        if (mOrderDetailsActivity.mTimer!=null){
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
