/*
 * Fills a finished send-order detail screen from data already loaded by the order details screen,
 * and handles taps on it. In onCreateView the views are bound first, then initData reads the
 * accompanist, order, pick-up and patient beans from the static OrderDetailsActivity.instance and
 * writes them into the views. setOrderInfo and setPickUpResults also keep state for later clicks:
 * the review flag and the array of proof images. onViewClicked uses that state to copy the waybill
 * number, open the review screens or open the image viewer.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.Appraise_yet_Activity;
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PickUpResultsBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.v3.TipDialog;

import org.json.JSONArray;
import org.json.JSONException;

public class SendOrder_FinishFragment extends Fragment {
    @BindView(R.id.tv_expecttimeStr)
    TextView tv_expecttimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.tv_viewtv)
    TextView tv_viewtv;
    /**
     * Taken from the static OrderDetailsActivity.instance. It supplies every bean shown here, the
     * hospital name and the order id passed to the review screens.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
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
    @BindView(R.id.tv_consignee_location)
    TextView tv_consignee_location;
    @BindView(R.id.tv_expressage_size)
    TextView tv_expressage_size;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    @BindView(R.id.tv_waybill)
    TextView tv_waybill;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    String nickName;
    /**
     * Proof images from the pick-up results. The first entry is shown in iv_photo, and the whole
     * array goes to the image viewer when that photo is tapped.
     */
    JSONArray proofs;
    String proof;
    /**
     * Set by setOrderInfo from the order's isComment value. It decides which review screen the
     * ll_mesage tap opens.
     */
    boolean IsComment = false;
    JSONArray pickUpCertificates;
    JSONArray patientQrcodes;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_order_finish, container, false);
        // The views must be bound before initData runs, because every setter writes into the bound
        // fields.
        ButterKnife.bind(this, view);
        // OrderDetailsActivity.instance and its beans must already be set when this view is
        // created. Otherwise initData throws a NullPointerException on the first bean access.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mPickUpResultsBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientBean) {
        // The hospital name comes from the host activity, not from the patient bean.
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age are joined with two spaces between each. For example, name "A", sex
        // "M" and age 30 give "A  M  30".
        tv_patient_name.setText(patientBean.getPatientName() + "  " + patientBean.getSexName() + "  " + patientBean.getAge());
        tv_phone.setText(patientBean.getPhone());
    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String s = orderInfoBean.getPriceCent();
        // The price string is formatted by FileUtils.StringSplit, and a yuan sign is put in front
        // of the result.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(s));
        tv_payCompleteTimeStr.setText(orderInfoBean.getPayCompleteTimeStr());
        // Pay type codes 1, 2 and 3 each map to a payment-method label. Any other code leaves the
        // label's existing text.
        switch (orderInfoBean.getPayType()) {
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
        // A value of 0 means the order has not been reviewed, so the label reads "go review". Any
        // other value means it has been reviewed, and the label reads "reviewed".
        if (orderInfoBean.getIsComment() == 0){
            tv_message.setText("去评价");
            IsComment = false;
        }else {
            IsComment = true;
            tv_message.setText("已评价");
        }
        tv_service_type.setText(orderInfoBean.getServiceName());
    }

    private void setOrderAccompany(OrderAccompanyBean orderAccompanyBean) {
        // An empty nickname is shown as "-". The nickname must not be null, since equals is called
        // on it here and again on the icon line.
        tv_name.setText(orderAccompanyBean.getNickName().equals("")? "-" :orderAccompanyBean.getNickName());
        nickName = orderAccompanyBean.getNickName();
        Glide.with(this).load(orderAccompanyBean.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_head);
        // Sex 0 hides the label. Sex 1 shows "male", and any other value shows "female".
        tv_sex.setVisibility(orderAccompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(orderAccompanyBean.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompanyBean.getOverallMeritStr());
        // An empty rating shows "-" in this label. Otherwise the label shows the fixed caption
        // "score ", next to the score text.
        tv_evaluate.setText(orderAccompanyBean.getOverallMeritStr().equals("")? "-" :"评分 ");
        // The message icon is disabled when the accompanist has no nickname.
        ico_message.setEnabled(!orderAccompanyBean.getNickName().equals(""));
    }

    private void setPickUpResults(PickUpResultsBean pickUpResultsBean) {
        tv_expecttimeStr.setText(pickUpResultsBean.getExpectTimeStr());
        tv_report.setText(pickUpResultsBean.getResults());
        tv_addressee_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_addressee_location.setText(pickUpResultsBean.getAddress());
        tv_addressee_name.setText(pickUpResultsBean.getLinkName());
        tv_request.setText(pickUpResultsBean.getRemark());
        tv_consignee_location.setText(pickUpResultsBean.getAddress());
        tv_waybill.setText(pickUpResultsBean.getAwbNo());
        try {
            proofs = pickUpResultsBean.getProofs();
            // The count label is set only for two or more proofs: 3 proofs give "3+". With a
            // single proof the label keeps its layout text.
            if (proofs.length() > 1) {
                tv_expressage_size.setText(proofs.length() + "+");
            }
            // For an empty array, getString(0) throws a JSONException, which is caught here. The
            // proof field then keeps its earlier value (null on first use), and that value is what
            // Glide is given below.
            proof = proofs.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Glide.with(getActivity()).load(proof)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_photo);

    }

    @OnClick({R.id.tv_waybill, R.id.ll_mesage, R.id.iv_photo})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id.
        switch (view.getId()) {
            case R.id.tv_waybill:
                // Copies the waybill number, then shows a success tip that says the tracking
                // number was copied to the clipboard.
                copyContentToClipboard(tv_waybill.getText().toString(), getActivity());
                TipDialog.show((AppCompatActivity) getActivity(), "快递单号已复制到剪贴板", TipDialog.TYPE.SUCCESS);
                break;
            case R.id.ll_mesage:
                // A reviewed order opens the screen showing the existing review, and an unreviewed
                // order opens the review form. Both receive the order id under the key "id".
                if (IsComment){
                    Intent intent = new Intent(getActivity(), Appraise_yet_Activity.class);
                    intent.putExtra("id",mOrderDetailsActivity.id);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                    intent.putExtra("id",mOrderDetailsActivity.id);
                    startActivity(intent);
                }
                break;

            case R.id.iv_qr:
                showImage(patientQrcodes);
                break;
            case R.id.iv_bar:
                showImage(pickUpCertificates);
                break;
            case R.id.iv_photo:
                // Hands the full proof array to the image viewer, not just the first image shown
                // in the thumbnail.
                showImage(proofs);
                break;
        }
    }

    /**
     * Replaces the system primary clip with plain text under the label "Label". The context must
     * be non-null; getActivity() returns null once the fragment is detached.
     */
    public void copyContentToClipboard(String content, Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboardManager.setPrimaryClip(clipData);
    }

    public void showImage(JSONArray jsonArray) {
        // The intent carries no extras. The images reach the viewer only through the shared
        // Constants.jsonArray field.
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        // This static field is overwritten on every call, so it holds whichever array was opened
        // last.
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }
}
