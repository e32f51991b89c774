/*
 * Fills an order-details page for a replace-service order hosted in OrderDetailsActivity. When its
 * view is created, the fragment binds its fields to the layout and takes the activity's static
 * instance. It then copies four beans held by that activity (order, accompanying staff, errand
 * request and patient) into the text and image views. The comment state read from the order
 * decides whether tapping the message row opens the appraise screen or the already-appraised
 * screen. Destroying the view cancels the activity's timer, if one is set.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.ReplaceBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

public class ReplaceServiceFinishFragment extends Fragment {
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ico_message)
    ImageView ico_message;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    String nickName;
    /**
     * Set from the order's comment flag in setOrderInfo; onViewClicked reads it to pick which
     * screen to open.
     */
    boolean IsComment = false;

    private Intent intent;
    /**
     * Taken from the activity's static instance, and every value this fragment shows is read from
     * it. That activity must therefore exist and hold its beans before this view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_finish_service, container, false);
        // Binding has to come before initData, because the setters write into the bound view
        // fields.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }


    /**
     * Each setter calls getters on its bean straight away, so a null bean held by the activity
     * would throw here while the view is being created.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderErrandService(mOrderDetailsActivity.mReplaceBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto( PatientInfoBean bean) {

        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins name, sex and age with two spaces between each. For a 70-year-old patient, the
        // text is the name, two spaces, the sex label, two spaces, then 70.
        tv_patient_name.setText(bean.getPatientName()+"  "+bean.getSexName()+"  "+bean.getAge());

    }

    private void setOrderErrandService(ReplaceBean bean) {

        tv_expectTimeStr.setText(bean.getExpectTimeStr());
        tv_request.setText(bean.getHandItem());
    }

    private void setOrderInfo(OrderInfoBean bean) {

        tv_createTimeStr.setText(bean.getCreateTimeStr());
        tv_orderNo.setText(bean.getOrderNo());
        String priceCent = bean.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit and is shown after a yen sign.
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(bean.getPayCompleteTimeStr());

//          int 类型，1：微信支付，2：支付宝支付，3：抖音支付
        switch (bean.getPayType()){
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
        tv_service_type.setText(bean.getServiceName());
        // Only 0 counts as not yet appraised; any other value shows the appraised label and sets
        // IsComment.
        if (bean.getIsComment()==0){
            tv_message.setText("去评价");
            IsComment=false;
        }else {
            IsComment=true;
            tv_message.setText("已评价");
        }
    }

    private void setOrderAccompany(OrderAccompanyBean bean) {

        // An empty nickname shows a dash. equals is called on the nickname itself, so a null
        // nickname would throw.
        tv_name.setText(bean.getNickName().equals("") ? "-" : bean.getNickName());
        nickName = bean.getNickName();
        // The head image is loaded without animation and cached on disk in both original and
        // transformed form. Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this)
                .load(bean.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Sex 0 hides the label but keeps its space; 1 shows male, and every other value shows
        // female.
        tv_sex.setVisibility(bean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
        tv_score.setText(bean.getOverallMeritStr());
        // With an empty merit string the label becomes a dash; otherwise it reads as a score
        // prefix in front of tv_score.
        tv_evaluate.setText(bean.getOverallMeritStr().equals("") ? "-" : "评分 ");
        // An empty nickname switches the icon to its no-message image and disables it.
        ico_message.setImageResource(bean.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(bean.getNickName().equals("") ? false : true);
    }

    /**
     * Both branches pass the activity's order id under the key id, so either appraisal screen
     * loads the same order.
     */
    @OnClick({R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                if (IsComment) {
                    intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);

                } else {
                    intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id", mOrderDetailsActivity.id);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer lives on the activity and is stopped when this view goes away. The null check
        // covers an activity that never started one.
        if(mOrderDetailsActivity.mTimer != null){
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
