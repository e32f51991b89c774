/*
 * Shows a read-only summary of a case order being refunded: the order number, creation time, price
 * and service, the patient, the medicine pickup and mailing details, and three document photos.
 * onCreateView inflates the layout and binds the views. It then takes the order, medical and
 * patient beans from the static OrderDetailsActivity.instance and copies them into the views
 * through initData. The three photo URLs are kept in fields so that tapping a thumbnail can open
 * the full image in a dialog. Destroying the view cancels the timer held by that activity.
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

public class CaseOrderRefundFragment extends Fragment {


    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
    @BindView(R.id.tv_patient_name)
    TextView tv_name;
    @BindView(R.id.tv_identity)
    TextView tv_identity;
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
     * Host activity, read through its static instance. The beans, hospital name and timer all come
     * from it, so that instance must be set before this fragment builds its view.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Photo URLs saved by setPickUpResults and read back by onViewClicked. They stay null until
     * initData has run.
     */
    private String mFront;
    private String mCardSide;
    private String mInvoice;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_case_refund,container,false);
        // Binding must happen before initData, because every setter writes to the bound views.
        ButterKnife.bind(this,view);

        mOrderDetailsActivity = OrderDetailsActivity.instance;

        initData();
        return view;

    }


    /**
     * Fills the order section first, then the pickup details, then the patient. Each bean must be
     * non-null, or its setter throws.
     */
    private void initData() {
        //订单详情
        OrderInfoBean mOrderInfoBean = mOrderDetailsActivity.mOrderInfoBean;
        setOrderInfo(mOrderInfoBean);
        //取药信息
        MedicalBean mMedicalBean = mOrderDetailsActivity.mMedicalBean;
        setPickUpResults(mMedicalBean);
        //患者信息
        PatientInfoBean mPatientInfoBean = mOrderDetailsActivity.mPatientInfoBean;
        setPatientDto(mPatientInfoBean);

    }

    /**
     * The name line joins three values with two spaces each: name A, sex M and age 30 give "A  M
     * 30".
     */
    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        tv_name.setText(mPatientInfoBean.getPatientName()+"  "+mPatientInfoBean.getSexName()+"  "+mPatientInfoBean.getAge());
        tv_number.setText(mPatientInfoBean.getIdentityCardNo());

    }

    private void setPickUpResults(MedicalBean mMedicalBean) {
        tv_addressee_phone.setText(mMedicalBean.getReceivePhone());
        tv_addressee_location.setText(mMedicalBean.getReceiveAddress());
        tv_addressee_name.setText(mMedicalBean.getReceiveName());

        tv_admission.setText(mMedicalBean.getInHospitalNo());
        tv_hospital_time.setText(mMedicalBean.getOutHospitalTimeStr());
        tv_departments.setText(mMedicalBean.getAbteilungName());

        // Both medicalUseDtoSet and medicalUse must be non-null. A null list throws in the loop
        // below, and a null medicalUse throws at equals.
        List<GoodsBean> medicalUseDtoSet = mMedicalBean.getMedicalUseDtoSet();

        StringBuffer  buffer = new StringBuffer();

        String medicalUse = mMedicalBean.getMedicalUse();

        // Each goods entry becomes name:count份, with three spaces between entries and none after
        // the last one. For example, goods A with 2 and B with 1 give "A:2份   B:1份".
        for (int i = 0; i < medicalUseDtoSet.size(); i++) {

            String mName = medicalUseDtoSet.get(i).getName();
            int mNumber = medicalUseDtoSet.get(i).getNumber();

            if (i == medicalUseDtoSet.size()-1){
                buffer.append(mName+":"+mNumber+"份");
            }else {
                buffer.append(mName+":"+mNumber+"份"+"   ");
            }
        }

        // The free-text usage is added on its own line only when it is non-empty. With an empty
        // goods list the text then starts with a newline.
        if (!medicalUse.equals("")){
            buffer.append("\n"+medicalUse);
        }

        tv_use.setText(buffer.toString());

        mFront = mMedicalBean.getIdentityCardFront();
        Glide.with(getActivity()).load(mFront).circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform((getActivity()), 8))
                .into(iv_front);

        mCardSide = mMedicalBean.getIdentityCardSide();
        Glide.with(getActivity()).load(mCardSide).circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform((getActivity()), 8))
                .into(iv_reverse);

        mInvoice = mMedicalBean.getHospitalizationInvoice();
        Glide.with(getActivity()).load(mInvoice).circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform((getActivity()), 8))
                .into(iv_invoice);

    }

    /**
     * Only these three ids are routed here. Each thumbnail opens the URL that setPickUpResults
     * saved for it.
     */
    @OnClick({R.id.iv_reverse,R.id.iv_invoice,R.id.iv_front})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //身份证正面
            case R.id.iv_front:
                showImage(mFront);
                break;
            case R.id.iv_reverse:
                showImage(mCardSide);
                break;
            case R.id.iv_invoice:
                showImage(mInvoice);
                break;

        }

    }


    /**
     * Builds a dialog view whose single ImageView loads the given URL, then shows it as
     * cancelable, full width and wrap-content height. The host must be an AppCompatActivity for
     * the cast to succeed. onBind is left empty because the image is already loaded into the view.
     */
    public void showImage(String url) {
        View views = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = views.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(iv_code);
        CustomDialog.show((AppCompatActivity) getActivity(), views
                , new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {


            }
        })
                .setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }


    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        // The price arrives as a string of cents. It is passed through FileUtils.StringSplit
        // before the ¥ sign is put in front.
        String  priceCent = mOrderInfoBean.getPriceCent();//金额，单位为分
        tv_priceCent.setText("¥"+FileUtils.StringSplit(priceCent));
        tv_service_type.setText(mOrderInfoBean.getServiceName());

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // The timer belongs to the host activity, so tearing down this view stops it. The null
        // check covers the case where the activity holds no timer.
        if (mOrderDetailsActivity.mTimer != null){
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }




}
