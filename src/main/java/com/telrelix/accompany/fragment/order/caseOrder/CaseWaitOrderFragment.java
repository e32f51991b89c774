/*
 * Fills an order-detail screen from data the hosting OrderDetailsActivity already holds, and lets
 * the user view attached images or cancel the order. When the view is created it reads the
 * activity through its static instance and copies order, pickup/medical and patient data into
 * bound views; the three image URLs are kept in fields so a later tap can reopen them in a dialog.
 * Cancelling asks for confirmation, sends the request, and on success posts two EventBus update
 * events before asking the activity to reload. The activity instance and its beans must be set
 * before this fragment's view is created, and its timer is stopped when the view is destroyed.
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
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.GoodsBean;
import com.telrelix.accompany.event.MedicalBean;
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

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CaseWaitOrderFragment extends Fragment {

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
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;

    /**
     * Captured once in onCreateView from the static OrderDetailsActivity.instance; every displayed
     * value and the post-cancel reload go through this reference.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sase_wait_order, container, false);
        ButterKnife.bind(this, view);
        // Must come before initData, which reads the beans and hospital name from this reference.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }


    /**
     * Each setter dereferences its bean without a null check, so all three beans on the activity
     * must be loaded before the view is created.
     */
    private void initData() {

        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mMedicalBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospital.setText(mOrderDetailsActivity.mHospitalName);
        // Name, sex and age are joined with two spaces, e.g. "Li  M  40".
        tv_name.setText(patientDto.getPatientName() + "  " + patientDto.getSexName() + "  " + patientDto.getAge());
        tv_number.setText(patientDto.getIdentityCardNo());
    }

    private void setPickUpResults(MedicalBean list) {
        tv_addressee_phone.setText(list.getReceivePhone());
        tv_addressee_location.setText(list.getReceiveAddress());
        tv_addressee_name.setText(list.getReceiveName());
        tv_admission.setText(list.getInHospitalNo());
        tv_hospital_time.setText(list.getOutHospitalTimeStr());
        tv_departments.setText(list.getAbteilungName());

        // Builds the usage text: each item becomes "name:N份", items are separated by three spaces,
        // and the last gets no trailing separator. Two items A×2 and B×1 give "A:2份   B:1份";
        // non-empty free text is then added on a new line. An empty list leaves only that newline
        // and text.
        List<GoodsBean> medicalUseDtoSet = list.getMedicalUseDtoSet();
        StringBuffer tv_msg = new StringBuffer();
        String editContent = list.getMedicalUse();
        for (int index = 0; index < medicalUseDtoSet.size(); index++) {
            String name = medicalUseDtoSet.get(index).getName();
            int number = medicalUseDtoSet.get(index).getNumber();
            if (index == medicalUseDtoSet.size() - 1) {
                tv_msg.append(name + ":" + number + "份" );

            } else {
                tv_msg.append(name + ":" + number + "份" +"   " );

            }
        }
        if (!editContent.equals("")) {
            tv_msg.append("\n" + editContent );
        }
        tv_use.setText(tv_msg.toString());

        // Each URL is saved to a field before loading so a later tap can show the same image at
        // full size; all three thumbnails load with identical options.
        mFront = list.getIdentityCardFront();
        Glide.with(getActivity()).load(mFront).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_front);
        mCardSide = list.getIdentityCardSide();
        Glide.with(getActivity()).load(mCardSide).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_reverse);
        mInvoice = list.getHospitalizationInvoice();
        Glide.with(getActivity()).load(mInvoice).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).into(iv_invoice);
    }

    /**
     * Image URLs written by setPickUpResults and read by onViewClicked; they stay null until data
     * has been shown.
     */
    private String mFront, mCardSide, mInvoice;

    private void setOrderInfo(OrderInfoBean infoBean) {
        tv_createTimeStr.setText(infoBean.getCreateTimeStr());
        tv_orderNo.setText(infoBean.getOrderNo());
        String priceCent = infoBean.getPriceCent();
        // The raw price string goes through FileUtils.StringSplit and is prefixed with a currency
        // sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));

        tv_payCompleteTimeStr.setText(infoBean.getPayCompleteTimeStr());
        // Pay type codes 1 to 3 each select a fixed label; any other value leaves tv_payType with
        // whatever text it already had.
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

    /**
     * One handler serves four views: each thumbnail reopens the URL stored for it, and the cancel
     * button starts the confirmation flow.
     */
    @OnClick({R.id.iv_front, R.id.iv_reverse, R.id.iv_invoice, R.id.tv_cancel})
    public void onViewClicked(View view) {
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
                CancelOlder();
                break;
        }
    }


    /**
     * Inflates the dialog layout and starts the Glide load into its image view before showing it,
     * which is why the onBind callback has nothing to do; the dialog is cancelable, not full
     * screen, full width and content height.
     */
    public void showImage(String url ) {
        View view = View.inflate(getActivity(), R.layout.image_dialog_show, null);
        ImageView imageViewq = (ImageView) view.findViewById(R.id.iv_code);
        Glide.with(getActivity()).load(url).into(imageViewq);
        CustomDialog.show((AppCompatActivity) getActivity(), view, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {

            }
        })
                .setFullScreen(false)
                .setCancelable(true)
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.DEFAULT);
    }
    /**
     * No request is sent until the user presses the confirm button; the request map carries the
     * shared signature and the order id taken from the activity instance.
     */
    private void CancelOlder() {
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {

                HashMap map = new HashMap<>();
                map.put("signature", Constants.signature);
                map.put("buyOrderId", OrderDetailsActivity.instance.id);
                Call<ResponseBody> cancel_order = RetofitManager.mRetrofitService.cancelOrder(map);
                cancel_order.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            // Only HTTP 200 is parsed; any other status is just logged, with no
                            // tip and no reload.
                            if (response.code() == 200) {
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);

                                JSONObject jsonObject = new JSONObject(result);
                                int code_otc = jsonObject.getInt("code");
                                int state_otc = jsonObject.getInt("state");
                                String body = jsonObject.getString("body");
                                // Success requires both code 1000 and state 1; the two events let
                                // the detail screen and the order list refresh, and the server's
                                // body text is shown as a success tip. Otherwise the code_msg
                                // field is shown as an error.
                                if (code_otc == 1000 && state_otc == 1) {
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);

                                } else {
                                    TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                }

                                // Reloads the activity's data after any parsed 200 response,
                                // whether the cancel succeeded or not.
                                mOrderDetailsActivity.InitData();
                            }

                        } catch (Exception e) {
                            // A body that cannot be read or lacks code, state, body or code_msg
                            // lands here and is only logged; no tip is shown and the reload is
                            // skipped.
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
        // The timer belongs to the activity, so tearing down this fragment's view stops it even
        // though the activity may still be alive.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();

            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");


        }
    }
}
