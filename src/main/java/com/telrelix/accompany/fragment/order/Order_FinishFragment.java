/*
 * Shows the detail screen of a finished order: patient details, the assigned companion, order and
 * payment lines, and an optional registration block. onCreateView inflates the layout, binds the
 * annotated fields with ButterKnife, and then calls initData. initData pulls every bean from the
 * static OrderDetailsActivity.instance, which must already hold them. setOrderInfo records in
 * IsComment whether the order has been evaluated, and the ll_mesage click handler reads that flag
 * to choose between the evaluation form and the screen that shows an existing evaluation. The
 * registration block appears only when the activity's mIsRegistration flag is set.
 */
package com.telrelix.accompany.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.OrderRegistrationBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

/**
 * @类名描述：完成订单的详情
 */

public class Order_FinishFragment extends Fragment {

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

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ico_message)
    ImageView ico_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ll_mesage)
    LinearLayout ll_mesage;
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
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_registration)
    LinearLayout ll_registration;
    @BindView(R.id.tv_hospital_Name)
    TextView tv_hospital_Name;
    @BindView(R.id.tv_abteilung_Name)
    TextView tv_abteilung_Name;
    @BindView(R.id.tv_patient_TimeStr)
    TextView tv_patient_TimeStr;
    @BindView(R.id.tv_doctorName)
    TextView tv_doctorName;
    private OrderDetailsActivity mOrderDetailsActivity;
    String nickName;
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Set by setOrderInfo from the order's comment flag and read only by onViewClicked; it stays
     * false until initData has run.
     */
    boolean IsComment = false;//是否评价过 默认为false

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_finish, container, false);
        // Binding comes before initData because all the setters write into the bound fields.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }


    private void initData() {
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        // setOrderInfo must run before any click can reach onViewClicked, because it sets
        // IsComment.
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        // When the flag is false, the registration block is set to GONE so it takes no layout
        // space. When the flag is true, setOrderRegistration makes the block VISIBLE explicitly,
        // so the result does not depend on the layout's default.
        if (mOrderDetailsActivity.mIsRegistration) {
            setOrderRegistration(mOrderDetailsActivity.mOrderRegistrationBean);
        } else {
            ll_registration.setVisibility(View.GONE);
        }

    }


    private void setPatientDto(PatientDtoBean mOrderBena) {
        tv_expectTimeStr.setText(mOrderBena.getExpectTimeStr());
        tv_hospitalName.setText(mOrderBena.getHospitalName());
        // Sex 1 shows "男" and any other value shows "女"; e.g. name A, sex 2, age 30 gives "A  女
        // 30".
        tv_patient_name.setText(mOrderBena.getPatient_name() + "  " + (mOrderBena.getPatient_sex() == 1 ? "男" : "女") + "  " + mOrderBena.getPatient_age());
        tv_abteilungName.setText(mOrderBena.getAbteilungName());
        tv_patient_relation.setText(mOrderBena.getPatient_relation_text());
        tv_patient_phone.setText(mOrderBena.getPhone());
        tv_order_phone.setText(mOrderBena.getPatientMemberPhone());
        tv_request.setText(mOrderBena.getSpecialRequirement());

    }


    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String s = mOrderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(s));
        tv_payCompleteTimeStr.setText(mOrderInfoBean.getPayCompleteTimeStr());

        // Pay types outside 1-3 leave tv_payType unchanged.
        switch (mOrderInfoBean.getPayType()) {
            case 1:
                tv_payType.setText("微信支付");
                break;
            case 2:
                tv_payType.setText("支付宝支付");
                break;
            case 3:
                tv_payType.setText("抖音支付");
                break;
        }
        // An isComment value of 0 means not yet evaluated, and any other value counts as
        // evaluated. The label and IsComment are set together, so the text on screen and the click
        // route always agree.
        if (mOrderInfoBean.getIsComment() == 0) {
            tv_message.setText("去评价");
            IsComment = false;
        } else {
            IsComment = true;
            tv_message.setText("已评价");
        }
        tv_service_type.setText(mOrderInfoBean.getServiceName());
        // Service type 1 is labelled as an appointment registration; every other type is labelled
        // as accompany care.
        if (mOrderInfoBean.getServiceType() == 1) {
            tv_service.setText("预约挂号");
        } else {
            tv_service.setText("陪护");
        }
    }

    private void setOrderAccompany(OrderAccompanyBean mOrderAccompany) {
        // An empty nickname shows "-". getNickName must not return null, because equals is called
        // on its result here and again at the icon check below.
        tv_name.setText(mOrderAccompany.getNickName().equals("") ? "-" : mOrderAccompany.getNickName());
        nickName = mOrderAccompany.getNickName();
        // Glide loads the head image into iv_head with the listed transformations.
        // DiskCacheStrategy.ALL makes it cache both the downloaded image and the transformed
        // result on disk.
        Glide.with(this).load(mOrderAccompany.getHeadImg()).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // Sex 0 hides the label but keeps its space (INVISIBLE). Sex 1 shows "男" and any other
        // value shows "女", so sex 0 still gets "女" text, but that text is not visible.
        tv_sex.setVisibility(mOrderAccompany.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(mOrderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(mOrderAccompany.getOverallMeritStr());

        // An empty merit string shows "-" in this label; otherwise the label reads "评分 " beside
        // the score shown in tv_score.
        tv_evaluate.setText(mOrderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 ");
        // The message icon is enabled only when a companion nickname is present.
        ico_message.setEnabled(mOrderAccompany.getNickName().equals("") ? false : true);

    }

    private void setOrderRegistration(OrderRegistrationBean mOrderRegistration) {
        ll_registration.setVisibility(View.VISIBLE);
        tv_hospital_Name.setText(mOrderRegistration.getHospitalName());
        tv_abteilung_Name.setText(mOrderRegistration.getAbteilungName());
        tv_patient_TimeStr.setText(mOrderRegistration.getPatientTimeStr());
        // Type 1 shows "普通号" and any other type shows "专家号"; e.g. doctor A, type 1, type name X
        // gives "A  普通号  X".
        tv_doctorName.setText(mOrderRegistration.getDoctorName() + "  " + (mOrderRegistration.getType() == 1 ? "普通号" : "专家号") + "  " + mOrderRegistration.getDoctorTypeName());
    }

    @OnClick({R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                // Both routes pass the activity's order id under the "id" extra. IsComment true
                // opens the screen that shows the existing evaluation, and false opens the
                // evaluation form.
                if (IsComment) {
                    Intent intent1 = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent1.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent1);
                } else {
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                }
                break;
        }
    }
}
