/*
 * Shows an insurance-service order that is still waiting, filling its views once from the order
 * details screen. On view creation it binds the layout, takes OrderDetailsActivity's static
 * instance, and copies the patient, insurance and order beans into text views. Unlike the
 * finished-order screen, it shows no accompanying person and handles no clicks. When the view is
 * destroyed it cancels the timer held on that activity.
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

public class InsuranceWaitOrderFragment extends Fragment {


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
     * Holds the activity read in onCreateView. Every setter and onDestroyView go through it, so it
     * must be non-null before initData runs.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_insurance_wait_order, container, false);
        ButterKnife.bind(this, mView);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return mView;
    }

    private void initData() {
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setPickUpResults(mOrderDetailsActivity.mInsuranceBean);
        // The three setters write disjoint views, so their order does not change the result.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);

    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // A null bean, or an activity whose fields are not yet filled, throws NullPointerException
        // here before the view is returned.
        tv_patient_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
    }

    private void setPickUpResults(InsuranceBean mInsuranceBean) {
        tv_service_time.setText(mInsuranceBean.getExpectTimeStr());
        tv_recognizee_name.setText(mInsuranceBean.getLinkName());
        tv_recognizee_phone.setText(mInsuranceBean.getLinkPhone());

        tv_insurance_name.setText(mInsuranceBean.getInsureName());
        tv_insurance_type.setText(mInsuranceBean.getInsureType());
        tv_insurance_code.setText(mInsuranceBean.getInsureCardNo());

        tv_request.setText(mInsuranceBean.getRemark());
    }
    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        // The raw price string passes through FileUtils.StringSplit and is shown after a yuan
        // sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:" + "mTimer != null");
        // The timer lives on the activity, so destroying this view stops it for the whole screen.
        // The first log line prints even when there is no timer.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: " + "mTimer.cancel() ");
        }
    }
}
