/*
 * Fills a read-only order summary: order info, the list of combo service options with counts and
 * prices, and patient details, all read from fields of OrderDetailsActivity.instance. onCreateView
 * binds the views first and then calls initData, so each setter relies on bound TextViews and on
 * the activity's beans being non-null. When the view is destroyed, it cancels the activity's
 * shared mTimer, which this fragment never starts itself.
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

public class FamilyWaitOrderFragment extends Fragment {
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    /**
     * Bound to the tv_patient_name view, not to tv_name.
     */
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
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
     * Taken from the static OrderDetailsActivity.instance in onCreateView. Every setter reads its
     * beans and the hospital name through this reference.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_wait_order, container, false);
        // Binding must happen before initData, because the setters write straight into these
        // fields.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        // The three setters write to separate views, so their order only decides which view is
        // filled first.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mFamilyOrderBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces each; for example, values X, Y and 30 give "X  Y
        // 30".
        tv_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_phone.setText(patientDto.getPhone());
    }

    private void setOrderErrandService(FamilyOrderBean orderErrandService) {
        // Each option becomes one line of the form name *number    ¥price, and the last line has
        // no trailing newline. For example, options (A, 2, "10") and (B, 1, "5") give "A *2
        // ¥10\nB *1    ¥5". An empty list leaves the text empty.
        List<FamilyBean> comboServiceOptionsSet = orderErrandService.getComboServiceOptionsSet();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < comboServiceOptionsSet.size(); i++) {
            String name = comboServiceOptionsSet.get(i).getName();
            int number = comboServiceOptionsSet.get(i).getNumber();
            String comboPriceCent = comboServiceOptionsSet.get(i).getComboPriceCent();
            if (i == comboServiceOptionsSet.size() - 1) {
                sb.append(name + " *" + number + "    ¥" + comboPriceCent);
            } else {
                sb.append(name + " *" + number + "    ¥" + comboPriceCent + "\n");
            }
        }
        tv_conent.setText(sb.toString());
    }

    private void setOrderInfo(OrderInfoBean orderInfoDto) {
        tv_createTimeStr.setText(orderInfoDto.getCreateTimeStr());
        tv_orderNo.setText(orderInfoDto.getOrderNo());
        String priceCent = orderInfoDto.getPriceCent();
        // The yen sign is prefixed to the result of FileUtils.StringSplit, not to the raw price
        // string.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoDto.getServiceName());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // mTimer lives on the activity and is started by FamilyWaitPlayFragment. Cancelling it
        // here stops its callbacks from writing to views or reloading the activity after this view
        // is gone.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
