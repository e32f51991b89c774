/*
 * Shows the details of an insurance-handling order in the cancelled state without changing them.
 * When the view is created, the fragment binds its text views and takes the order data from
 * OrderDetailsActivity.instance. It then copies the patient, insurance and order fields into those
 * views, in that order. When its view is destroyed, it cancels the activity's mTimer if one
 * exists, so the timer stops when this page goes away.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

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
import com.telrelix.accompany.event.InsuranceBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;

/**
 * 保险代办取消
 */
public class InsuranceOrderCancelFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills each annotated field with the view that has the
     * matching id in the inflated layout. Until that call, every one of them is null.
     */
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

    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;

    /**
     * Copied from the activity's static instance in onCreateView. Both initData and onDestroyView
     * read through it, so the activity must already exist when this view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_cancel, container, false);
        // Binding must happen before initData, because initData writes into the bound fields and
        // they are null until bind runs.
        ButterKnife.bind(this, view);

        // The fragment gets no arguments. All displayed data comes from fields the activity has
        // already filled.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setPickUpResults(mOrderDetailsActivity.mInsuranceBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
    }

    /**
     * The patient line joins name, sex name and age with two spaces, so "Name", "M" and 30 become
     * "Name  M  30".
     */
    private void setPatientDto(PatientInfoBean patientInfo) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        tv_patient_name.setText(patientInfo.getPatientName() + "  " + patientInfo.getSexName() + "  " + patientInfo.getAge());

    }



    private void setPickUpResults(InsuranceBean insuranceBean) {
        tv_service_time.setText(insuranceBean.getExpectTimeStr());
        tv_recognizee_name.setText(insuranceBean.getLinkName());
        tv_recognizee_phone.setText(insuranceBean.getLinkPhone());
        tv_insurance_name.setText(insuranceBean.getInsureName());
        tv_insurance_type.setText(insuranceBean.getInsureType());
        tv_insurance_code.setText(insuranceBean.getInsureCardNo());
        tv_request.setText(insuranceBean.getRemark());

    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());

        // The price arrives as a string. The text shown is ¥ followed by whatever
        // FileUtils.StringSplit returns for it.
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the activity but is stopped here when this page's view is torn
        // down. The null check covers the case where no timer was ever started.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
