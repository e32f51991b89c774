/*
 * Shows an order that is waiting for payment. When the view is created, it binds the view fields,
 * reads the order, pick-up and patient beans from the OrderDetailsActivity held in that class's
 * static instance, and fills the text and image views. A CountDownTimer stored on that activity
 * shows the time left to pay and asks the activity to reload when it runs out. onDestroyView
 * cancels the timer. Clicks on the three images open an enlarged copy, the pay button opens
 * MoneyActivity, and cancel asks for confirmation, sends a cancelOrder request, broadcasts two
 * EventBus refresh events and reloads the activity.
 */
package com.telrelix.accompany.fragment.order.caseOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.MoneyActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.MedicalBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单状态：等待付款
 */

public class CaseWaitPlayFragment extends Fragment {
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

    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Taken from OrderDetailsActivity.instance in onCreateView. Every bean, the order id and the
     * shared timer are read through it, so that activity must have its beans loaded before this
     * view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * The three image URLs are kept after loading so the click handler can show the same image
     * again. They are null until setPickUpResults has run.
     */
    private String mFront;
    private String mCardSide;
    private String mInvoice;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_case_wait_play, container, false);
        // Binding must come before initData, because every setter below writes into the bound view
        // fields.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;

        initData();
        return view;
    }

    /**
     * setOrderInfo runs first and also starts the payment countdown. After it, the pick-up details
     * and the patient details are filled, all from beans already held by the activity.
     */
    private void initData() {
        //订单详情
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        //取件信息
        setPickUpResults(mOrderDetailsActivity.mMedicalBean);
        //陪诊人信息
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);//医院名称
        // Name, sex and age are joined with two spaces, for example "Li  女  30".
        tv_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
        tv_number.setText(mPatientInfoBean.getIdentityCardNo());
    }

    private void setPickUpResults(MedicalBean mMedicalBean) {
        tv_addressee_phone.setText(mMedicalBean.getReceivePhone());
        tv_addressee_location.setText(mMedicalBean.getReceiveAddress());
        tv_addressee_name.setText(mMedicalBean.getReceiveName());
        tv_admission.setText(mMedicalBean.getInHospitalNo());
        tv_hospital_time.setText(mMedicalBean.getOutHospitalTimeStr());
        tv_departments.setText(mMedicalBean.getAbteilungName());


        // Builds the item summary. Each entry reads "name:number份", and entries are separated by
        // three spaces, with none after the last one. Two items A×1 and B×2 give "A:1份   B:2份". An
        // empty list leaves the buffer empty.
        List<GoodsBean> list = mMedicalBean.getMedicalUseDtoSet();
        StringBuffer stringBuffer = new StringBuffer();
        String mMedicalUse = mMedicalBean.getMedicalUse();
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).getName();
            int number = list.get(i).getNumber();
            if (i == list.size() - 1) {
                stringBuffer.append(name + ":" + number + "份");
            } else {
                stringBuffer.append(name + ":" + number + "份   ");
            }
        }
        // The free-text use is added on a new line only when it is not the empty string.
        if (!mMedicalUse.equals("")) {
            stringBuffer.append("\n" + mMedicalUse);
        }
        tv_use.setText(stringBuffer.toString());

        mFront = mMedicalBean.getIdentityCardFront();
        // All three images are loaded with the same crop, no animation and a GlideRoundTransform
        // built with 8.
        Glide.with(getActivity())
                .load(mFront)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_front);
        mCardSide = mMedicalBean.getIdentityCardSide();
        Glide.with(getActivity())
                .load(mCardSide)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_reverse);

        mInvoice = mMedicalBean.getHospitalizationInvoice();
        Glide.with(getActivity())
                .load(mInvoice)
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .into(iv_invoice);
    }


    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String moneyStr = mOrderInfoBean.getPriceCent();
        // The same formatted amount, prefixed with ¥, appears both in the price field and in the
        // pay button label.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(moneyStr));
        tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(moneyStr));
        tv_service_type.setText(mOrderInfoBean.getServiceName());
        // A value in seconds, because timeShow multiplies it by 1000 to get the countdown length
        // in milliseconds.
        long mLong = mOrderInfoBean.getPaySurplusTimer();
        timeShow(mLong);
    }

    /**
     * Dispatches on the clicked view's id. Each id here must also be wired to a listener in the
     * binding class, or its case is never reached.
     */
    @OnClick({R.id.iv_front, R.id.iv_reverse, R.id.tv_pay, R.id.iv_invoice, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_reverse:
                showImage(mCardSide);
                break;
            case R.id.iv_front:
                showImage(mFront);
                break;
            case R.id.iv_invoice:
                showImage(mInvoice);
                break;
            case R.id.tv_pay:
                // MoneyActivity receives the activity's order id under the extra key "id".
                Intent intent = new Intent(getActivity(), MoneyActivity.class);
                intent.putExtra("id", mOrderDetailsActivity.id);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                CancelOlder();
                break;
        }
    }

    /**
     * Inflates the dialog layout, starts loading the URL into its image, then shows it as a
     * cancellable, non-full-screen dialog that matches the parent's width and wraps its height.
     * onBind is empty because the image is already set on the inflated view.
     */
    public void showImage(String url) {
        View dialogMessageCode = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView iv_code = dialogMessageCode.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(iv_code);

        CustomDialog.show((AppCompatActivity) getActivity(), dialogMessageCode, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
            }
        }).setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }

    /**
     * Passes the array through the static Constants.jsonArray instead of intent extras, so
     * ImageActivity has to read it from there.
     */
    public void showImage(JSONArray jsonArray) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }

    /**
     * A value of zero only shows "00:00" and starts no timer, so no reload follows. Otherwise the
     * countdown lasts mLong*1000 ms and ticks every 1000 ms: 90 gives 90000 ms, and each tick
     * prints the time left through TimeUtils.formatTimeS.
     */
    private void timeShow(long mLong) {
        if (mLong == 0) {
            tv_time.setText("00:00");
        } else {
            // The timer is stored on the activity so that onDestroyView can cancel it.
            mOrderDetailsActivity.mTimer = new CountDownTimer(mLong * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the activity reloads its data to pick up the
                    // order's new state.
                    mOrderDetailsActivity.InitData();
                }
            }.start();
        }

    }

    /**
     * A confirmation dialog is shown first. Only its OK button sends the request, which carries
     * the shared signature and the activity's order id as buyOrderId.
     */
    private void CancelOlder() {
        MessageDialog.show((AppCompatActivity) getActivity(),
                "取消订单",
                "是否确认取消订单？",
                "确定",
                "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                HashMap map = new HashMap<>();
                map.put("signature", Constants.signature);
                map.put("buyOrderId", OrderDetailsActivity.instance.id);
                RetofitManager.mRetrofitService.cancelOrder(map)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only HTTP 200 is parsed. Any other status is logged above
                                    // and nothing more is done.
                                    if (response.code() == 200) {
                                        String result = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + result);
                                        JSONObject jsonObject = new JSONObject(result);

                                        int code = jsonObject.getInt("code");
                                        int state = jsonObject.getInt("state");
                                        String body = jsonObject.getString("body");
                                        // Success needs both code 1000 and state 1, and the
                                        // response body text is then shown as the success tip. Any
                                        // other pair shows code_msg as an error. In both cases the
                                        // activity reloads afterwards.
                                        if (code == 1000 && state == 1) {
                                            // One event asks for the order details to refresh and
                                            // the other for the order list.
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        mOrderDetailsActivity.InitData();
                                    }

                                } catch (Exception e) {
                                    // Read failures and JSON parse failures, including a missing
                                    // key, end up here and are only logged.
                                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                            }
                        });

                return false;
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        XLog.tag("setOrderInfo").i("onDestroyView:mTimer != null");
        // Cancelling stops ticks from writing into tv_time after the view is gone. The field
        // itself stays set on the activity.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
