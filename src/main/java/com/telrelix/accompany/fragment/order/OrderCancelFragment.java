/*
 * Fills a read-only order summary screen with patient details and order details when its view is
 * created. It has no data of its own: it reads the patient and order beans from the activity held
 * in OrderDetailsActivity.instance. That activity must already exist and have loaded both beans
 * before this view inflates. View fields are assigned by ButterKnife binding, so they can only be
 * filled after bind has run.
 */
package com.telrelix.accompany.fragment.order;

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
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.utils.FileUtils;

public class OrderCancelFragment extends Fragment {
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_abteilungName)
    TextView tv_abteilungName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_relation)
    TextView tv_patient_relation;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;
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
    @BindView(R.id.tv_service)
    TextView tv_service;
    /**
     * Read from the static OrderDetailsActivity.instance in onCreateView rather than from
     * getActivity(), so it points at whichever activity last set that field.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    String nickName;


    public OrderCancelFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_cancel, container, false);
        // Binding must come before initData, because every TextView field stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    //初始化数据
    private void initData() {
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
    }
    //设置patientDto
    private void setPatientDto(PatientDtoBean mOrderBena) {
        tv_expectTimeStr.setText(mOrderBena.getExpectTimeStr());
        tv_hospitalName.setText(mOrderBena.getHospitalName());
        // Joins name, sex label and age with two spaces. Sex code 1 gives "男"; any other value,
        // including 0, gives "女". For example, sex 1 and age 30 produce "<name>  男  30".
        tv_patient_name.setText(mOrderBena.getPatient_name() + "  " + (mOrderBena.getPatient_sex() == 1 ? "男" : "女") + "  " + mOrderBena.getPatient_age());
        tv_abteilungName.setText(mOrderBena.getAbteilungName());
        tv_patient_relation.setText(mOrderBena.getPatient_relation_text());
        tv_patient_phone.setText(mOrderBena.getPhone());
        tv_order_phone.setText(mOrderBena.getPatientMemberPhone());
        tv_request.setText(mOrderBena.getSpecialRequirement());
    }
    //设置订单信息
    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit, and the result is shown after a
        // "¥" prefix.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
        // Service type 1 shows the registration-appointment label; every other value falls to the
        // accompany label.
        if(mOrderInfoBean.getServiceType()==1){
            tv_service.setText("预约挂号");
        }else{
            tv_service.setText("陪护");
        }
    }
}
