/*
 * Fills the refund layout with read-only order details taken from the host OrderDetailsActivity.
 * onCreateView inflates and binds the views, takes the static activity instance, and then runs
 * three setters in turn for the order, pick-up and patient beans. A tap on the QR or bar image
 * stores a JSON array in Constants.jsonArray and starts ImageActivity, which picks it up from
 * there. Destroying the view cancels the host's timer if one exists.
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

public class SendOrderRefundFragment extends Fragment {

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

    @BindView(R.id.tv_qr_size)
    TextView tv_qr_size;
    @BindView(R.id.tv_bar_size)
    TextView tv_bar_size;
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
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    /**
     * Arrays shown by ImageActivity when the QR or bar image is tapped; whatever they hold at
     * click time is what gets displayed.
     */
    JSONArray patientQrcodes;
    JSONArray pickUpCertificates;
    /**
     * Shared host reference used by initData and onDestroyView; it is non-null only if
     * OrderDetailsActivity.instance was set before this view was created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_refund, container, false);
        // Must run before initData so the TextView fields are populated; otherwise every setText
        // call below hits a null field.
        ButterKnife.bind(this, view);
        // Uses the static instance instead of getActivity(), so the beans come from whichever
        // OrderDetailsActivity last assigned itself to instance.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // Order of the three setters does not matter, but each bean must be non-null, or its first
        // getter call throws.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mPickUpResultsBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Patient line is name, sex and age separated by two spaces. For example, "B", "M" and 42
        // give "B  M  42".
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
        // Price text is the output of FileUtils.StringSplit applied to the raw price string, with
        // a ¥ sign in front.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());

    }


    @OnClick({R.id.iv_qr, R.id.iv_bar})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; only iv_qr and iv_bar are bound to this handler,
        // and any other id does nothing.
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
        // Hands the array over through a static field rather than an intent extra, so
        // ImageActivity sees whatever Constants.jsonArray holds when it reads it.
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");

        // Stop the host activity's timer once this view is gone
        if (mOrderDetailsActivity.mTimer != null) {
            // Cancels the host's timer on every teardown of this view, including a fragment
            // replacement, not only when the activity ends.
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
