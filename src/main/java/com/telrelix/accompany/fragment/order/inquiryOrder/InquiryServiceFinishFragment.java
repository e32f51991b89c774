/*
 * Shows a finished inquiry order's details and handles taps on its rating row. On view creation it
 * binds the layout views and reads the order, inquiry, patient and companion beans, the hospital
 * name and the order id from the static OrderDetailsActivity.instance. It then writes those values
 * into text and image views. setOrderInfo also records whether the order has been rated, and that
 * flag later decides which screen a tap on the message row opens. Destroying the view cancels a
 * timer that the activity owns.
 */
package com.telrelix.accompany.fragment.order.inquiryOrder;

import android.content.Intent;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.InquiryBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

public class InquiryServiceFinishFragment extends Fragment {

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.abteilungName)
    TextView abteilungName;
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_service_time)
    TextView tv_service_time;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.tv_conent)
    TextView tv_conent;

    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    /**
     * Taken from OrderDetailsActivity.instance in onCreateView and dereferenced by every setter
     * and by onDestroyView, so the activity instance and its beans must exist before this
     * fragment's view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    @BindView(R.id.tv_name)
    TextView tv_accompany_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ico_message)
    ImageView ico_message;
    /**
     * Set only by setOrderInfo and read by onViewClicked: false when the order's isComment is 0,
     * true for any other value.
     */
    boolean IsComment = false;
    /**
     * Holds the companion's raw nickname, including an empty one, rather than the "-" placeholder
     * shown on screen.
     */
    String nickName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inquiry_finish_service, container, false);
        // Binding must come before initData, because the setters write into the @BindView fields,
        // which stay null until this call fills them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Each setter fills its own group of views from one bean, so their order does not change the
     * result. A null bean makes its setter throw a NullPointerException on the first getter call.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mInquiryBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Joins patient name, sex name and age with two spaces between each.
        tv_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
        tv_phone.setText(mPatientInfoBean.getPhone());
    }

    private void setOrderErrandService(InquiryBean mInquiryBean) {
        abteilungName.setText(mInquiryBean.getAbteilungName());
        tv_service_time.setText(mInquiryBean.getServiceTime());//服务时段
        // Contact name and contact phone are joined with three spaces.
        tv_contacts.setText(mInquiryBean.getLinkName() + "   " + mInquiryBean.getLinkPhone());//联系人
        tv_conent.setText(mInquiryBean.getServiceInquiry());//问诊内容
    }

    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        // The yuan sign is put in front of whatever FileUtils.StringSplit returns for the raw
        // price string.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(mOrderInfoBean.getPayCompleteTimeStr());
        // Codes 1, 2 and 3 each select a fixed payment-method label. Any other code matches no
        // case and leaves the text that came from the layout.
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
        tv_service_type.setText(mOrderInfoBean.getServiceName());
        // An isComment of 0 means not yet rated, so the label invites a rating and the flag is
        // false. Any other value shows the already-rated label and sets the flag to true.
        if (mOrderInfoBean.getIsComment() == 0) {
            tv_message.setText("去评价");
            IsComment = false;
        } else {
            IsComment = true;
            tv_message.setText("已评价");
        }

    }

    private void setOrderAccompany(OrderAccompanyBean mOrderAccompany) {
        // An empty nickname is shown as "-".
        tv_accompany_name.setText(mOrderAccompany.getNickName().equals("") ? "-" : mOrderAccompany.getNickName());
        nickName = mOrderAccompany.getNickName();
        // Loads the head image without a fade-in, applies GlideRoundTransform with argument 8, and
        // caches both the source and the transformed image on disk.
        Glide.with(this)
                .load(mOrderAccompany.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Sex 0 hides the label but keeps its space, because INVISIBLE is used rather than GONE. A
        // value of 1 shows 男 and any other value shows 女.
        tv_sex.setVisibility(mOrderAccompany.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(mOrderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(mOrderAccompany.getOverallMeritStr());
        // An empty overall-merit string turns the caption into "-". Otherwise the caption reads
        // "评分 " next to the score that tv_score shows.
        tv_evaluate.setText(mOrderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 ");
    }

    /**
     * Opens the already-rated screen when IsComment is true and the rating screen otherwise. Both
     * receive the activity's order id under the "id" extra.
     */
    @OnClick({R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                if (IsComment) {
                    Intent intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer that OrderDetailsActivity owns, so removing this fragment's view also
        // ends that timer for the activity. The null check covers an activity that never started
        // one.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }

    }

}
