/*
 * Shows a finished family order: order and payment details, the combo service list, the assigned
 * companion and the patient. All of it is read from the running OrderDetailsActivity through its
 * static instance. initData fills these blocks in order. setOrderInfo also records in IsComment
 * whether the order has been reviewed, and the review row's click handler later uses that flag to
 * pick which screen to open. The activity's beans, including mOrderAccompany, must be set before
 * the view is created. Destroying the view cancels the activity's timer when one exists.
 */
package com.telrelix.accompany.fragment.order.familyOrder;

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
import com.telrelix.accompany.event.FamilyBean;
import com.telrelix.accompany.event.FamilyOrderBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

import java.util.List;

/**
 * Description：订单完成
 * <p>
 */
public class FamilyServiceFinishFragment extends Fragment {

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
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_accompany_name;
    @BindView(R.id.tv_sex)
    TextView tv_accompany_sex;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ico_message)
    ImageView ico_message;
    @BindView(R.id.tv_message)
    TextView tv_message;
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

    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_finish_service, container, false);
        // Must run before initData so every bound view exists when the setters write to it.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderErrandService(mOrderDetailsActivity.mFamilyOrderBean);
        // The companion block reads mOrderAccompany, which the cancel and refund views never
        // touch, so it must also be set for this view.
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Two spaces separate name, sex label and age, so age 30 shows as "<name>  <sex>  30".
        tv_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_phone.setText(patientDto.getPhone());
    }

    private void setOrderErrandService(FamilyOrderBean orderErrandService) {
        List<FamilyBean> familyBeanservicesList = orderErrandService.getComboServiceOptionsSet();
        StringBuffer sbf = new StringBuffer();
        // One "name *count    ¥price" line per option, with a newline after all but the last. Two
        // options A (1, "50") and B (2, "80") give "A *1    ¥50\nB *2    ¥80". An empty list
        // leaves the text empty.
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
        // FileUtils.StringSplit is applied to the raw price string, and the currency sign is
        // placed in front of its result.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(orderInfo.getPayCompleteTimeStr());
        // Pay types 1, 2 and 3 each set a payment-method label. Any other value leaves tv_payType
        // with the text the layout already had.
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
        }
        tv_service_type.setText(orderInfo.getServiceName());
        // Only 0 means not reviewed. Any other value, such as 1, sets the flag and the reviewed
        // label.
        if (orderInfo.getIsComment() == 0) {
            tv_message.setText("去评价");
            IsComment = false;
        } else {
            IsComment = true;
            tv_message.setText("已评价");
        }
    }

    String nickName;

    private void setOrderAccompany(OrderAccompanyBean orderAccompany) {
        // An empty nickname is displayed as "-", while nickName keeps the raw value, empty or not.
        tv_accompany_name.setText(orderAccompany.getNickName().equals("") ? "-" : orderAccompany.getNickName());
        nickName = orderAccompany.getNickName();
        // Glide.with(this) ties the load to this fragment's lifecycle. The image is
        // circle-cropped, then passed through GlideRoundTransform with 8, and both source and
        // transformed data are cached on disk.
        Glide.with(this).load(orderAccompany.getHeadImg()).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // Sex 0 hides the label but keeps its space. The text is still set on the next line: 1
        // gives the male label and any other value the female one.
        tv_accompany_sex.setVisibility(orderAccompany.getSex() == 0 ? View.INVISIBLE:View.VISIBLE);
        tv_accompany_sex.setText(orderAccompany.getSex() == 1 ? "男":"女");
        tv_score.setText(orderAccompany.getOverallMeritStr());
        // With no score string the caption shows "-"; otherwise it shows a score caption next to
        // the score text.
        tv_evaluate.setText(orderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 ");
    }
    /**
     * Written only by setOrderInfo and read by onViewClicked to choose the review screen.
     */
    boolean IsComment = false;

    @OnClick(R.id.ll_mesage)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_mesage) {
            // Both branches pass the activity's order id under the "id" extra. A reviewed order
            // opens Appraise_yet_Activity, and an unreviewed one opens AppraiseActivity.
            if (IsComment) {
                Intent intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The activity's timer is stopped whenever this view goes away, and the call is skipped
        // when none exists.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
