/*
 * Builds the cancelled case-order screen from beans already held by the host activity, with no
 * request of its own. onCreateView binds the views, takes the host's static instance and calls
 * initData, which passes each of three beans to a setter. setPickUpResults also keeps the three
 * image addresses that onViewClicked later hands to showImage. onDestroyView reaches back into the
 * same instance to cancel its timer, so the fragment and its host share that timer.
 */
package com.telrelix.accompany.fragment.order.caseOrder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.MedicalBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.List;

/**
 * 订单状态：已取消（病历资料）。Read-only view of a cancelled case order: order info, mailing
 * details and patient info, all read from OrderDetailsActivity.instance, whose beans must be loaded
 * before this view is created.
 */
public class CaseOrderCancelFragment extends Fragment {

    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    /**
     * Bound to the tv_patient_name id, not to one matching the field name.
     */
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_admission)
    TextView tv_admission;
    @BindView(R.id.tv_hospital_time)
    TextView tv_hospital_time;
    @BindView(R.id.tv_departments)
    TextView tv_departments;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.iv_front)
    ImageView iv_front;
    @BindView(R.id.iv_reverse)
    ImageView iv_reverse;
    @BindView(R.id.iv_invoice)
    ImageView iv_invoice;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;

    /**
     * Set in onCreateView and never reset here; initData and onDestroyView both dereference it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Image addresses stored by setPickUpResults and read back by onViewClicked; they are null
     * until initData has run.
     */
    private String mFront;
    private String mCardSide;
    private String mInvoice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_case_cancel, container, false);
        // Binding must come before initData, since every setter writes to bound views.
        ButterKnife.bind(this, view);
        // Taken from the static instance rather than getActivity(); every later read, including
        // onDestroyView, goes through this reference.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Order info, then mailing details, then patient info; each bean is dereferenced without a null
     * check.
     */
    private void initData() {
        //订单详情
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        //病历信息
        setPickUpResults(mOrderDetailsActivity.mMedicalBean);
        //患者信息
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        // The hospital name comes from the activity field, not from the patient bean passed in.
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age are joined with two spaces into one line.
        tv_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
        // The identity card number is shown exactly as the bean holds it.
        tv_number.setText(mPatientInfoBean.getIdentityCardNo());
    }

    private void setPickUpResults(MedicalBean mMedicalBean) {
        tv_addressee_phone.setText(mMedicalBean.getReceivePhone());
        tv_addressee_location.setText(mMedicalBean.getReceiveAddress());
        tv_addressee_name.setText(mMedicalBean.getReceiveName());

        // Admission number, discharge time and department fill the medical record block.
        tv_admission.setText(mMedicalBean.getInHospitalNo());
        tv_hospital_time.setText(mMedicalBean.getOutHospitalTimeStr());
        tv_departments.setText(mMedicalBean.getAbteilungName());

        // Each item is written as name:count份, with three spaces between items, e.g.
        // "A:2份   B:1份"; a non-empty free-text use goes on its own line.
        List<GoodsBean> medicalUseDtoSet = mMedicalBean.getMedicalUseDtoSet();
        StringBuffer buffer = new StringBuffer();
        String medicalUse = mMedicalBean.getMedicalUse();
        // An empty set leaves the buffer empty, so a non-empty free-text use is then shown after a
        // leading newline, for example "\nX".
        for (int i = 0; i < medicalUseDtoSet.size(); i++) {
            String mName = medicalUseDtoSet.get(i).getName();
            int mNumber = medicalUseDtoSet.get(i).getNumber();
            // Only the last item gets no trailing spaces.
            if (i == medicalUseDtoSet.size() - 1) {
                buffer.append(mName + ":" + mNumber + "份");
            } else {
                buffer.append(mName + ":" + mNumber + "份" + "   ");
            }
        }
        // equals is called on medicalUse, so the bean must supply a non-null string here.
        if (!medicalUse.equals("")) {
            buffer.append("\n" + medicalUse);
        }
        tv_use.setText(buffer.toString());

        // The image addresses are kept so a tap can open the same image full size.
        mFront = mMedicalBean.getIdentityCardFront();
        // Each thumbnail is loaded with the same options; dontAnimate shows it without Glide's
        // cross-fade.
        Glide.with(getActivity()).load(mFront).circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_front);
        mCardSide = mMedicalBean.getIdentityCardSide();
        Glide.with(getActivity()).load(mCardSide).circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_reverse);
        mInvoice = mMedicalBean.getHospitalizationInvoice();
        Glide.with(getActivity()).load(mInvoice).circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_invoice);
    }

    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        // The price string goes through FileUtils.StringSplit and is then prefixed with ¥.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
    }

    /**
     * Each thumbnail opens its own stored address in the full-size dialog.
     */
    @OnClick({R.id.iv_front, R.id.iv_reverse, R.id.iv_invoice})
    public void onViewClicked(View view) {
        // Ids not in the @OnClick list fall through the switch and do nothing.
        switch (view.getId()) {
            //身份证正面
            case R.id.iv_front:
                showImage(mFront);
                break;
            //身份证反面
            case R.id.iv_reverse:
                showImage(mCardSide);
                break;
            //结算票据
            case R.id.iv_invoice:
                showImage(mInvoice);
                break;
        }
    }

    /**
     * Shows the image in a cancelable, non-full-screen dialog that spans the width.
     */
    public void showImage(String url) {
        // Inflated anew on each call, so every tap builds a fresh dialog view.
        View views = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = views.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(iv_code);
        // The host activity must be an AppCompatActivity for this cast; the empty onBind leaves
        // the view as inflated.
        CustomDialog.show((AppCompatActivity) getActivity(), views, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        })
                .setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * Cancels the host activity's shared timer when this view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logged before the check, so it appears whether or not a timer exists.
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the host; cancelling it here stops it for the host as well, whoever
        // started it.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
