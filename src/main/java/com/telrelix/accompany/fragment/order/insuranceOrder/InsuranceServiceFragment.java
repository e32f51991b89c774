/*
 * Shows an insurance-handling order while it waits for service, including the companion assigned
 * to it. After binding its views, the fragment reads patient, insurance, order and companion data
 * from OrderDetailsActivity.instance. It fills those sections in that order, and loads the
 * companion's head image with Glide. An empty companion nickname puts the companion section into a
 * placeholder state with messaging turned off. When its view is destroyed, it cancels the
 * activity's mTimer if one exists.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.InsuranceBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

/**
 * 保险代办服务
 */
public class InsuranceServiceFragment extends Fragment {

    /**
     * These six views make up the companion section that setOrderAccompany fills. The remaining
     * fields hold the same patient, insurance and order details as the other order pages.
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_accompany_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ico_message)
    ImageView ico_message;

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
     * Set from the activity's static instance in onCreateView. Every data setter and onDestroyView
     * depend on it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_wait_service, container, false);
        // Must come before initData, because each setter writes into these bound views.
        ButterKnife.bind(this, view);

        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setPickUpResults(mOrderDetailsActivity.mInsuranceBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        // The companion section is filled last, after the patient, insurance and order sections.
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    }

    private void setPatientDto(PatientInfoBean patientInfo) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex name and age are joined with two spaces, so "Name", "M" and 30 become "Name  M
        // 30".
        tv_patient_name.setText(patientInfo.getPatientName() + "  " + patientInfo.getSexName() + "  " + patientInfo.getAge());

    }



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

        // The price is a string. The text shown is ¥ plus what FileUtils.StringSplit returns for
        // it.
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }
    private void setOrderAccompany(OrderAccompanyBean orderAccompanyBean) {
        // An empty nickname shows "-" in place of a name.
        tv_accompany_name.setText(orderAccompanyBean.getNickName().equals("")? "-":orderAccompanyBean.getNickName());
        // Keeps the raw nickname, empty or not, in the package-visible field.
        nickName = orderAccompanyBean.getNickName();
        // The image is circle-cropped and then given a rounded-corner transform of 8. All disk
        // caching is enabled, so a repeated head image URL can be served from cache.
        Glide.with(this).load(orderAccompanyBean.getHeadImg()).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // Sex 0 hides the label but keeps its space. Any other value shows it: 1 shows "男", and
        // every other non-zero value, such as 2, shows "女".
        tv_sex.setVisibility(orderAccompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(orderAccompanyBean.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompanyBean.getOverallMeritStr());
        // An empty merit string shows "-" as the label. Otherwise the label reads "评分 " and the
        // score view holds the value.
        tv_evaluate.setText(orderAccompanyBean.getOverallMeritStr().equals("") ? "-":"评分 ");
        // With no nickname, the message icon switches to its "no" image and is disabled, so it
        // cannot be tapped.
        ico_message.setImageResource(orderAccompanyBean.getNickName().equals("")? R.mipmap.ico_message_no:R.mipmap.ico_message);
        ico_message.setEnabled(!orderAccompanyBean.getNickName().equals(""));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the activity but is cancelled when this page's view goes away. The
        // null check skips the cancel when no timer was started.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
    /**
     * Set in setOrderAccompany to the companion's nickname. It may be empty.
     */
    String nickName;

}
