/*
 * Shows a read-only summary of a send order. After inflating its layout and binding views, it
 * reads the order, pick-up and patient beans straight from the static
 * OrderDetailsActivity.instance and copies their fields into text views. Two image views open
 * ImageActivity, and the chosen JSON array is passed through the static Constants.jsonArray rather
 * than through the intent. When its view is destroyed it cancels the host activity's timer, so the
 * host and this fragment share both the data beans and that timer.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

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
import butterknife.OnClick;

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PickUpResultsBean;
import com.telrelix.accompany.utils.FileUtils;

import org.json.JSONArray;

public class SendOrderCancelFragment extends Fragment {
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.tv_viewtv)
    TextView tv_viewtv;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;

    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;

    @BindView(R.id.tv_expecttimeStr)
    TextView tv_expecttimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_request)
    TextView tv_request;
    /**
     * Image lists that the two click handlers hand to ImageActivity; showImage passes whatever
     * these hold at the moment of the click.
     */
    JSONArray patientQrcodes;
    JSONArray pickUpCertificates;
    /**
     * Host activity taken from its static instance in onCreateView. Every setter and onDestroyView
     * read through it, so it must be non-null before the view is built.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_cancel_play, container, false);
        // Binding must come before initData, because until then every @BindView field is null and
        // the setText calls would throw.
        ButterKnife.bind(this, view);
        // Reads the static instance rather than getActivity(), so the data comes from whichever
        // OrderDetailsActivity last stored itself there.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // The three beans must already be loaded on the host. A null bean throws
        // NullPointerException at its first getter call.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mPickUpResultsBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces between each. For example, name "A", sex "F" and
        // age 30 give "A  F  30".
        tv_patient_name.setText(patientInfoBean.getPatientName()+"  "+patientInfoBean.getSexName()+"  "+patientInfoBean.getAge());
        tv_phone.setText(patientInfoBean.getPhone());

    }


    private void setPickUpResults(PickUpResultsBean pickUpResultsBean) {
        tv_expecttimeStr.setText(pickUpResultsBean.getExpectTimeStr());
        tv_report.setText(pickUpResultsBean.getResults());
        tv_addressee_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_addressee_location.setText(pickUpResultsBean.getAddress());
        tv_addressee_name.setText(pickUpResultsBean.getLinkName());
        tv_request.setText(pickUpResultsBean.getRemark());


    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit and is shown after a ¥ sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());

    }

    @OnClick({R.id.iv_qr, R.id.iv_bar})
    public void onViewClicked(View view) {
        // Only the QR and bar image views are routed here; any other id falls to the no-op
        // default.
        switch (view.getId()) {
            case R.id.iv_qr:
                showImage(patientQrcodes);
                break;
            case R.id.iv_bar:
                showImage(pickUpCertificates);
                break;
            default:
                break;
        }

    }

    public void showImage(JSONArray jsonArray) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        // The array travels in a static field, not an intent extra, so any later write to
        // Constants.jsonArray replaces it before ImageActivity reads it.
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");

        // Stop the host activity's timer once this view is gone
        if (mOrderDetailsActivity.mTimer != null) {
            // Runs on every teardown of this view, including when the fragment is only replaced or
            // detached, not just when the activity finishes.
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
