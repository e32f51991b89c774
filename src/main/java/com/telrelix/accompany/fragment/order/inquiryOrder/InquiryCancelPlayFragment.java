/*
 * Fills the details screen of a cancelled inquiry order from beans that the host
 * OrderDetailsActivity already holds. onCreateView inflates the layout, binds the fields with
 * ButterKnife, reads the activity's static instance and runs initData. initData passes the order,
 * patient and inquiry beans to three setters, and each setter writes its own views. The activity's
 * beans must be populated before this view is created. onDestroyView logs, then cancels the
 * activity's mTimer when one exists.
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

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.InquiryBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;

/**
 * 问诊订单详情已取消Fragment
 *
 */
public class InquiryCancelPlayFragment extends Fragment {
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
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    /**
     * Captured in onCreateView and reused by onDestroyView to reach the activity's timer.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_cancel_play, container, false);
        // Binding comes before initData because each setter writes to the bound TextView fields.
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

    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        tv_name.setText(patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge());
        tv_phone.setText(patientInfoBean.getPhone());
    }

    private void setOrderErrandService(InquiryBean inquiryBean) {
        abteilungName.setText(inquiryBean.getAbteilungName());
        tv_service_time.setText(inquiryBean.getServiceTime());
        // Contact name and phone share one view, separated by three spaces.
        tv_contacts.setText(inquiryBean.getLinkName() + "   " + inquiryBean.getLinkPhone());
        tv_conent.setText(inquiryBean.getServiceInquiry());
    }

    /**
     * Writes only creation time, order number, total price and service name; this screen sets no
     * payment-method or payment-time views.
     */
    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        String priceCent = orderInfo.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfo.getServiceName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logged before the null check, so this line appears on every view teardown whether or not
        // a timer exists.
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the activity, so cancelling it here stops it for the whole
        // activity.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
