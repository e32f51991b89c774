/*
 * Fills a read-only details screen for a family order that is waiting for service, using data
 * already loaded onto the host OrderDetailsActivity. onCreateView inflates the layout, binds the
 * TextView fields through ButterKnife, reads the activity through its static instance field and
 * calls initData. initData hands the activity's order, package and patient beans to three setters,
 * and each setter writes its own group of views. Those beans must be set on the activity before
 * this fragment's view is created. When the view is torn down, the fragment cancels the activity's
 * shared mTimer.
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

import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FamilyOrderBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;

import java.util.List;

/**
 * 家庭订单详情待服务Fragment
 */
public class FamilyWaitServiceFragment extends Fragment {
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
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
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;

    /**
     * Taken from OrderDetailsActivity.instance in onCreateView and read again in onDestroyView, so
     * both use the activity that was current when the view was built.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_family_service, container, false);
        // Must run before initData, because every setter writes to the bound fields and those
        // fields are still null until binding assigns them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * The setters write separate views, so their order only matters when one throws and leaves the
     * later ones unset.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mFamilyOrderBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        tv_name.setText(patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge());
        tv_phone.setText(patientInfoBean.getPhone());
    }

    private void setOrderErrandService(FamilyOrderBean familyOrderBean) {
        List<FamilyBean> beanList = familyOrderBean.getComboServiceOptionsSet();
        StringBuffer name = new StringBuffer();
        // Builds one line per package option as "name *count    ¥price", with a newline between
        // lines and none after the last; for example, options (A, 2, "30") and (B, 1, "10") give
        // "A *2    ¥30\nB *1    ¥10", and an empty list gives empty text.
        for (int i = 0; i < beanList.size(); i++) {
            String serviceName = beanList.get(i).getName();
            int number = beanList.get(i).getNumber();
            String comboPriceCent = beanList.get(i).getComboPriceCent();
            if (i == (beanList.size() - 1)) {
                name.append(serviceName + " *" + number + "    ¥" + comboPriceCent);
            } else
                name.append(serviceName + " *" + number + "    ¥" + comboPriceCent + "\n");
        }
        tv_conent.setText(name.toString());
    }

    private void setOrderInfo(OrderInfoBean orderInfo) {
        tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
        tv_orderNo.setText(orderInfo.getOrderNo());
        String priceCent = orderInfo.getPriceCent();
        // The total goes through FileUtils.StringSplit before display, while the per-option prices
        // above are shown exactly as received.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(orderInfo.getPayCompleteTimeStr());
        // Codes 1, 2 and 3 each pick a fixed payment-method label; any other code leaves whatever
        // text the layout gave the view.
        switch (orderInfo.getPayType()) {
            case 1:
                tv_payType.setText("微信支付");
                break;
            case 2:
                tv_payType.setText("支付宝支付");
                break;
            case 3:
                tv_payType.setText("抖音支付");
                break;
            default:
                break;
        }
        tv_service_type.setText(orderInfo.getServiceName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is owned by the activity, so cancelling it here stops it for the activity as a
        // whole, not just for this fragment.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
