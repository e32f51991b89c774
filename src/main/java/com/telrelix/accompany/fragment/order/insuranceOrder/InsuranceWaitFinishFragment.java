/*
 * Shows a finished insurance-service order and sends the user either to rate it or to view the
 * rating already given. On view creation it binds the layout, takes OrderDetailsActivity's static
 * instance, and fills the views from that activity's patient, insurance, order and accompany
 * beans. setOrderInfo records whether the order is rated, and the click on the rating row reads
 * that flag to pick the next screen. When the view is destroyed it cancels the timer held on that
 * activity.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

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
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.InsuranceBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

public class InsuranceWaitFinishFragment extends Fragment {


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
    @BindView(R.id.ico_message)
    ImageView ico_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.ll_mesage)
    LinearLayout ll_mesage;
    /**
     * Source of all shown data and of the order id. It is read from the static field rather than
     * from getActivity(), so that field must be set when this view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;


    /**
     * Only setOrderInfo sets this: false when getIsComment() is 0, true for any other value.
     */
    boolean IsComment = false;//是否评价 true 已评价

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_insurance_finish, container, false);
        ButterKnife.bind(this, mView);
        // This must be assigned before initData, which reads every bean through it. A null
        // instance or a null bean throws NullPointerException during view creation.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return mView;
    }

    private void initData() {
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
        setPickUpResults(mOrderDetailsActivity.mInsuranceBean);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        tv_patient_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
    }

    private void setPickUpResults(InsuranceBean mInsuranceBean) {
        tv_service_time.setText(mInsuranceBean.getExpectTimeStr());
        tv_recognizee_name.setText(mInsuranceBean.getLinkName());
        tv_recognizee_phone.setText(mInsuranceBean.getLinkPhone());

        tv_insurance_name.setText(mInsuranceBean.getInsureName());
        tv_insurance_type.setText(mInsuranceBean.getInsureType());
        tv_insurance_code.setText(mInsuranceBean.getInsureCardNo());

        tv_request.setText(mInsuranceBean.getRemark());
    }
    String nickName;
    private void setOrderAccompany(OrderAccompanyBean bean) {
        // An empty nickname shows "-". equals is called on getNickName(), so that value must not
        // be null.
        tv_accompany_name.setText((bean.getNickName().equals("")) ? "-" : bean.getNickName());
        this.nickName = bean.getNickName();
        Glide.with(this).load(bean.getHeadImg()).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_head);
        // Sex 0 hides the label but keeps its space. 1 shows the male label and any other value
        // shows the female one, so 2 reads female, and 0 sets the female text while the label
        // stays hidden.
        tv_sex.setVisibility(bean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
        tv_score.setText(bean.getOverallMeritStr());
        // With an empty merit string the caption shows "-"; otherwise it shows the score caption.
        // tv_score shows the string either way.
        tv_evaluate.setText(bean.getOverallMeritStr().equals("") ? "-" :  "评分 ");
        // The message icon is enabled only when a nickname is present.
        ico_message.setEnabled(!bean.getNickName().equals(""));
    }

    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
        // 0 means not yet rated, so the row offers rating; any other value marks the order as
        // rated.
        if (mOrderInfoBean.getIsComment() == 0) {//是否评价
            tv_message.setText("去评价");
            IsComment = false;
        } else {
            IsComment = true;
            tv_message.setText("已评价");
        }
    }


    @OnClick({R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Both branches pass the activity's order id under the key "id". Which screen opens
            // depends on IsComment as last set by setOrderInfo.
            case R.id.ll_mesage:
                if (IsComment) { //是否评价 true 已评价
                    Intent mIntent_pj = new Intent(getActivity(), Appraise_yet_Activity.class);
                    mIntent_pj.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(mIntent_pj);
                } else {//去评价
                    Intent mIntent = new Intent(getActivity(), AppraiseActivity.class);
                    mIntent.putExtra("id", mOrderDetailsActivity.id);
                    startActivity(mIntent);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:" + "mTimer != null");
        // The timer belongs to OrderDetailsActivity, so this stops it for the whole screen. The
        // first log line runs whether or not a timer exists.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: " + "mTimer.cancel() ");
        }
    }
}
