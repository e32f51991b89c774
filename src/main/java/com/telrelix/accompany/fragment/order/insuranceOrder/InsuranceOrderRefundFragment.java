/*
 * Shows an insurance-handling order in the refund state, using the layout for that state. It
 * follows the same path as the other order pages: bind the views, read patient, insurance and
 * order data from OrderDetailsActivity.instance, and fill the text views. It can also open
 * ImageActivity for a JSON array of images, which it passes through a static field. When its view
 * is destroyed, it cancels the activity's mTimer if one exists.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

import android.content.Intent;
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
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.InsuranceBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;

import org.json.JSONArray;

/**
 * 保险代办退款
 */
public class InsuranceOrderRefundFragment extends Fragment {
    /**
     * ButterKnife.bind fills each annotated field with the view that has the matching id. They
     * stay null until onCreateView has bound them.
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
     * Taken from the activity's static instance when the view is created. Every data method and
     * onDestroyView reads through it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_refund, container, false);
        // This call must come before initData, which writes straight into the bound views.
        ButterKnife.bind(this, view);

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
     * The patient line joins name, sex name and age with two spaces, so "Name", "F" and 42 become
     * "Name  F  42".
     */
    private void setPatientDto(PatientInfoBean patientInfo) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        tv_patient_name.setText(patientInfo.getPatientName() + "  " + patientInfo.getSexName() + "  " + patientInfo.getAge());

    }



    /**
     * Each insurance field is shown exactly as the bean returns it, with no fallback for empty
     * values.
     */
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

        // The price is kept as a string. The text shown is ¥ followed by FileUtils.StringSplit's
        // result for it.
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }

    /**
     * The array is handed over through the shared static Constants.jsonArray rather than the
     * Intent. It must be set before startActivity, and any later call replaces what an earlier one
     * stored.
     */
    public void showImage(JSONArray jsonArray) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // Stops the activity-owned timer when this page's view goes away. Skips the cancel when no
        // timer exists.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
