/*
 * Shows read-only order details. On view creation it takes the shared OrderDetailsActivity
 * instance and copies that activity's order, replace and patient beans into the bound text views.
 * initData calls the three setters in a fixed order, and each setter reads one bean from the
 * activity, so the activity must have filled all of them before this view is created. When the
 * view is torn down, the fragment cancels the timer owned by the activity.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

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
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.ReplaceBean;
import com.telrelix.accompany.utils.FileUtils;

public class ReplaceCancelPlayFragment extends Fragment {
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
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
    @BindView(R.id.tv_text)
    TextView tv_text;
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_cancel_play, container, false);
        // Binding must run before initData, because the setters write to the annotated fields, and
        // those stay null until bind fills them.
        ButterKnife.bind(this, view);
        // The static instance is read again on each view creation. If it is null, or one of its
        // beans is null, initData throws a NullPointerException.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);

        setOrderErrandService(mOrderDetailsActivity.mReplaceBean);

        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);


    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces between them. For example, "A", "B" and 30 give
        // "A  B  30". A null getter result prints as the text "null".
        tv_patient_name.setText(patientDto.getPatientName()+"  "+patientDto.getSexName()+"  "+patientDto.getAge());
    }

    private void setOrderErrandService(ReplaceBean replaceBean) {
        tv_expectTimeStr.setText(replaceBean.getExpectTimeStr());
        tv_request.setText(replaceBean.getHandItem());

    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The value returned by FileUtils.StringSplit is shown after a yuan sign.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:"+"mTimer != null");
        // mTimer belongs to the activity, so cancelling it here also stops it for the activity
        // itself and for any other fragment that uses it. The null check covers the case where no
        // timer was set.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: "+"mTimer.cancel() ");
        }
    }
}
