/*
 * Fills the in-service case-order screen from beans already loaded on
 * OrderDetailsActivity.instance, and drives the cancel-and-refund flow. onCreateView binds the
 * views, then initData runs four setters that copy staff, order, medical-record and patient data
 * into text and image views and keep the three document image addresses for full-size viewing. A
 * tap on tv_cancel first asks the server for the refund rule (refundRegular), shows its text in a
 * confirm dialog (showRefund), and only on OK sends refundOrder with the returned refundPolicy. On
 * success two UpdateOrderStatus events are posted, and after any parsed reply the activity
 * reloads. onDestroyView cancels the countdown timer kept on the activity, the same mTimer field
 * that SendWaitPlayFragment sets.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.MedicalBean;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单状态：服务中（病历资料）。The order is paid and taken; it shows the case details, the
 * assigned staff member, and offers a call and a cancel with the refund policy. All data is read
 * from OrderDetailsActivity.instance, whose beans must be loaded before this view is created.
 */
public class CaseWaitServiceFragment extends Fragment {

    /**
     * Patient and medical-record fields; note that the field tv_name is bound to
     * R.id.tv_patient_name, while R.id.tv_name belongs to tv_accompany_name further down.
     */
    @BindView(R.id.tv_hospital)
    TextView tv_hospital;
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

    /**
     * Addressee contact fields, filled from the MedicalBean's receive name, phone and address in
     * setPickUpResults.
     */
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;

    /**
     * Order summary fields, all written by setOrderInfo; tv_payType keeps its layout text for
     * unknown pay types.
     */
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
     * Bound to R.id.tv_name, a different view from the patient-name field tv_name above.
     */
    @BindView(R.id.tv_name)
    TextView tv_accompany_name;//陪诊员 姓名
    @BindView(R.id.iv_head)
    ImageView iv_head;//陪诊员 头像
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.ico_message)
    ImageView ico_message;

    /**
     * Assigned once in onCreateView; every setter, the message click, both refund callbacks and
     * onDestroyView read through it, so it must be set before any of them run.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Staff nickname kept for the message click, which hands it to the activity's rongyun method;
     * it may be the empty string.
     */
    String nickName;
    /**
     * Set only by setPickUpResults; the click handler opens these addresses full size.
     */
    private String mFront, mCardSide, mInvoice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_case_wait_service, container, false);
        // Binding must come before initData, because every setter writes to the fields ButterKnife
        // fills here.
        ButterKnife.bind(this, view);
        // Taken from the static instance rather than getActivity(); it must already hold the
        // loaded beans.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    /**
     * Each setter dereferences its bean without a null check, so all four must be loaded.
     */
    private void initData() {
        // The four setters write disjoint views, so their order does not change the result; any
        // one of them throws if its bean is null.
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mMedicalBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientDto) {
        // The hospital name comes from the activity's own field, not from the patient bean.
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age are joined with two spaces.
        tv_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_number.setText(patientDto.getIdentityCardNo());
    }

    private void setPickUpResults(MedicalBean bean) {
        tv_addressee_phone.setText(bean.getReceivePhone());
        tv_addressee_location.setText(bean.getReceiveAddress());
        tv_addressee_name.setText(bean.getReceiveName());
        tv_admission.setText(bean.getInHospitalNo());
        tv_hospital_time.setText(bean.getOutHospitalTimeStr());
        tv_departments.setText(bean.getAbteilungName());

        // "name:N份" items separated by three spaces, then the free-text use on its own line when
        // it is not empty, e.g. "A:2份   B:1份".
        List<GoodsBean> medicalUseDtoSet = bean.getMedicalUseDtoSet();
        StringBuffer stringBuffer = new StringBuffer();
        String medicalUse = bean.getMedicalUse();
        for (int i = 0; i < medicalUseDtoSet.size(); i++) {
            String name = medicalUseDtoSet.get(i).getName();
            int number = medicalUseDtoSet.get(i).getNumber();
            // Only the final item skips the three-space separator; an empty list leaves the buffer
            // empty, so only the use text, if any, is shown.
            if (i == medicalUseDtoSet.size() - 1) {
                stringBuffer.append(name + ":" + number + "份");
            } else {
                stringBuffer.append(name + ":" + number + "份   ");
            }
        }
        // The newline is added even when the list was empty, so an empty list with use text "x"
        // produces "\nx".
        if (!medicalUse.equals("")) {
            stringBuffer.append("\n" + medicalUse);
        }
        tv_use.setText(stringBuffer.toString());

        // Each address is stored before loading so the matching image click can reopen it full
        // size; all three thumbnails use the same rounded transform built with argument 8.
        mFront = bean.getIdentityCardFront();
        Glide.with(getActivity()).load(mFront).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_front);
        mCardSide = bean.getIdentityCardSide();
        Glide.with(getActivity()).load(mCardSide).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_reverse);
        mInvoice = bean.getHospitalizationInvoice();
        Glide.with(getActivity()).load(mInvoice).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_invoice);
    }

    private void setOrderInfo(OrderInfoBean infoBean) {
        tv_createTimeStr.setText(infoBean.getCreateTimeStr());
        tv_orderNo.setText(infoBean.getOrderNo());
        String priceCent = infoBean.getPriceCent();
        // The raw priceCent string goes through FileUtils.StringSplit before the currency sign is
        // prefixed; the same call formats the price in SendWaitPlayFragment.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(infoBean.getPayCompleteTimeStr());
        // Only pay types 1 to 3 have labels; any other value keeps the layout's text.
        switch (infoBean.getPayType()) {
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
        tv_service_type.setText(infoBean.getServiceName());
    }

    private void setOrderAccompany(OrderAccompanyBean orderAccompanyBean) {
        // An empty nickname shows "-" and dims the message icon.
        tv_accompany_name.setText(orderAccompanyBean.getNickName().equals("") ? "-" : orderAccompanyBean.getNickName());
        nickName = orderAccompanyBean.getNickName();
        // Only the head image uses DiskCacheStrategy.ALL; the document thumbnails above keep
        // Glide's default caching.
        Glide.with(this).load(orderAccompanyBean.getHeadImg()).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // Sex 0 hides the label but keeps its space; any value other than 1 is shown as female.
        tv_sex.setVisibility(orderAccompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(orderAccompanyBean.getSex() == 1 ? "男" : "女");
        // tv_score always shows the raw merit string, while tv_evaluate shows the "评分 " label only
        // when that string is non-empty and "-" otherwise.
        tv_score.setText(orderAccompanyBean.getOverallMeritStr());
        tv_evaluate.setText(orderAccompanyBean.getOverallMeritStr().equals("") ? "-" : "评分 ");
        ico_message.setImageResource(orderAccompanyBean.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        // ico_message has no click binding of its own; taps are handled through R.id.ll_mesage in
        // onViewClicked.
        ico_message.setEnabled(!orderAccompanyBean.getNickName().equals(""));
    }

    /**
     * 点击事件：取消订单、联系陪诊员、查看图片
     */
    @OnClick({R.id.iv_front, R.id.iv_reverse, R.id.iv_invoice, R.id.tv_cancel, R.id.ll_mesage})
    public void onViewClicked(View view) {
        // Every branch relies on state set in onCreateView: the image addresses from
        // setPickUpResults and the nickname from setOrderAccompany.
        switch (view.getId()) {
            case R.id.iv_front:
                showImage(mFront);
                break;
            case R.id.iv_reverse:
                showImage(mCardSide);
                break;
            case R.id.iv_invoice:
                showImage(mInvoice);
                break;
            case R.id.tv_cancel:
                refundRegular();
                break;
            case R.id.ll_mesage:
                mOrderDetailsActivity.rongyun(nickName);
                break;
        }
    }

    /**
     * Shows one image in a cancelable, non-full-screen dialog spanning the width.
     */
    public void showImage(String url) {
        // A fresh dialog view is inflated on each call, and the image is loaded into its iv_code
        // view with none of the thumbnail's crop or rounding.
        View view = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = view.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(iv_code);
        // The OnBindView callback is empty because the view is fully prepared before the dialog is
        // shown.
        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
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
     * 取消预约：先取退款规则，确认后再退款
     */
    private void refundRegular() {
        // The request carries the shared signature and the order id read from the activity's
        // static instance; refundOrder sends the same two keys plus refundPolicy.
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.refundRegular(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Only HTTP 200 is parsed; any other status is only logged by the line above.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        // A missing code, state, body or policyDtoKey key makes JSONObject throw,
                        // and the catch below only logs it, so the user sees nothing.
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        int state = obj.getInt("state");
                        // Success needs both code 1000 and state 1; anything else shows code_msg.
                        if (code == 1000 && state == 1) {
                            // The policy text becomes the dialog message, and refundPolicy is
                            // passed back unchanged to the server by refundOrder.
                            JSONObject policyDtoKey = obj.getJSONObject("body").getJSONObject("policyDtoKey");
                            String msg = policyDtoKey.getString("msg");
                            int refundPolicy = policyDtoKey.getInt("refundPolicy");
                            showRefund(msg, refundPolicy);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), obj.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private void showRefund(String msg, int refundPolicy) {
        // The server's policy text is the dialog message; only the OK button sends the refund.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", msg, "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        refundOrder(refundPolicy);
                        // Returning false lets the dialog close once the refund request has been
                        // queued.
                        return false;
                    }
                });
    }

    /**
     * 取消订单
     */
    private void refundOrder(int refundPolicy) {
        // Same keys as refundRegular plus the refundPolicy value that the server returned there.
        Map<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        map.put("refundPolicy", refundPolicy);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.refundOrder(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        int state = obj.getInt("state");
                        // body is read before the result is checked, and is the text of both the
                        // success and the error tip.
                        String body = obj.getString("body");
                        if (code == 1000 && state == 1) {
                            // Both the details screen and the order list reload their status.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }
                        // The activity reloads after either outcome, so the screen follows the
                        // order's state on the server.
                        mOrderDetailsActivity.InitData();
                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the activity's timer when this view goes away.
        if (mOrderDetailsActivity.mTimer != null)
            mOrderDetailsActivity.mTimer.cancel();
    }
}
