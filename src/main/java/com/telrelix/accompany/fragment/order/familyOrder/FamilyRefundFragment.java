/*
 * Fills the detail view of a refunded family order from the running OrderDetailsActivity, which it
 * reaches through the activity's static instance. onCreateView inflates fragment_family_refund,
 * binds the TextViews and stores the activity. It then runs initData, which writes the order info,
 * the combo service lines and the patient details in that sequence. The activity's order, family
 * order and patient beans must already be set when the view is created. On view teardown the
 * activity's mTimer is cancelled when present.
 */
package com.telrelix.accompany.fragment.order.familyOrder;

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
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FamilyOrderBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;

import java.util.List;

public class FamilyRefundFragment extends Fragment {

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;//陪诊医院
    @BindView(R.id.tv_patient_name)
    TextView tv_name;//陪诊人姓名
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_conent)
    TextView tv_conent;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;

    /**
     * Holds the activity instance read in onCreateView; the setters and onDestroyView depend on it
     * being non-null.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_refund, container, false);
        // Has to run before initData so the bound TextViews exist when the setters fill them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mFamilyOrderBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // The name, sex label and age are separated by two spaces, e.g. age 45 yields "<name>
        // <sex>  45".
        tv_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_phone.setText(patientDto.getPhone());
    }

    private void setOrderErrandService(FamilyOrderBean orderErrandService) {
        List<FamilyBean> familyBeanservicesList = orderErrandService.getComboServiceOptionsSet();
        StringBuffer sbf = new StringBuffer();
        // Builds one "name *count    ¥price" line per option and separates lines with "\n",
        // leaving none after the last. Three options give two newlines, and a single option gives
        // none. An empty list produces an empty string.
        for (int i = 0; i < familyBeanservicesList.size(); i++) {
            String goodsName = familyBeanservicesList.get(i).getName();
            int number = familyBeanservicesList.get(i).getNumber();
            String goodsPriceCent = familyBeanservicesList.get(i).getComboPriceCent();
            if (i == familyBeanservicesList.size() - 1) {
                sbf.append(goodsName + " *" + number + "    ¥" + goodsPriceCent);
            } else {
                sbf.append(goodsName + " *" + number + "    ¥" + goodsPriceCent + "\n");
            }
        }
        tv_conent.setText(sbf.toString());
    }

    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        String priceCent = orderInfo.getPriceCent();
        // The currency sign is prepended to the result of FileUtils.StringSplit applied to the raw
        // price string.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfo.getServiceName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // Cancels the activity-owned timer whenever this view is destroyed; nothing is done when
        // no timer was created.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
