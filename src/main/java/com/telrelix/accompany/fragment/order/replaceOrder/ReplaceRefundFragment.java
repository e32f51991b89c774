/*
 * Fills a read-only order screen from data the shared OrderDetailsActivity already holds. After
 * inflating and binding its layout, it reads the activity's static instance and runs initData.
 * initData writes order info, then the replace bean, then the patient bean into text views. Each
 * step assumes its bean is non-null. Tearing down the view cancels the timer stored on the
 * activity.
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

/**
 * 已退款
 */
public class ReplaceRefundFragment extends Fragment {
    /**
     * These fields must keep package visibility and these ids, because
     * ReplaceRefundFragment_ViewBinding assigns them directly by name.
     */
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
        View view = inflater.inflate(R.layout.fragment_replace_refund, container, false);
        // ButterKnife.bind creates the matching binding class for this fragment, which fills the
        // fields above before initData reads them.
        ButterKnife.bind(this, view);
        // The instance is taken from a static field, not from getActivity(). Its beans must
        // already be loaded, or the setters throw.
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
        // Shows name, sex and age separated by two spaces. For example, "A", "B" and 30 become "A
        // B  30".
        tv_patient_name.setText(patientDto.getPatientName()+"  "+patientDto.getSexName()+"  "+patientDto.getAge());
    }

    private void setOrderErrandService(ReplaceBean replaceBean) {
        tv_expectTimeStr.setText(replaceBean.getExpectTimeStr());
        // The hand item from the replace bean is shown as the request text.
        tv_request.setText(replaceBean.getHandItem());

    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The yuan sign is prepended to whatever StringSplit returns for the raw price value.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:"+"mTimer != null");
        // The timer is shared through the activity, so this cancel reaches beyond this fragment. A
        // null timer is left alone.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: "+"mTimer.cancel() ");
        }
    }
}
