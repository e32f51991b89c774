/*
 * Shows the details of a pending send-and-pick-up order and lets the user cancel it. onCreateView
 * binds the views, then reads the order, pick-up and patient data from the static
 * OrderDetailsActivity.instance and copies them into text views. Taps on cancel, the QR image and
 * the bar image all go to onViewClicked. Cancel asks for confirmation and posts a request; on
 * success it broadcasts two UpdateOrderStatus events, and on a 200 reply it asks the host activity
 * to reload. Destroying the view cancels the host activity's timer.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.content.Intent;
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

import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PickUpResultsBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 送检取 待接单
 */

public class SendWaitOrderFragment extends Fragment {
    /**
     * Handed to ImageActivity through Constants.jsonArray when iv_qr is tapped; pickUpCertificates
     * is handed over the same way for iv_bar.
     */
    JSONArray patientQrcodes;
    JSONArray pickUpCertificates;
    @BindView(R.id.tv_expecttimeStr)
    TextView tv_expecttimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.iv_qr)
    ImageView iv_qr;
    @BindView(R.id.iv_bar)
    ImageView iv_bar;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_qr_size)
    TextView tv_qr_size;
    @BindView(R.id.tv_bar_size)
    TextView tv_bar_size;
    @BindView(R.id.rl_qr)
    RelativeLayout rl_qr;
    @BindView(R.id.rl_bar)
    RelativeLayout rl_bar;
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.tv_viewtv)
    TextView tv_viewtv;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_addressee_phone)
    TextView tv_addressee_phone;
    @BindView(R.id.tv_addressee_location)
    TextView tv_addressee_location;
    @BindView(R.id.tv_addressee_name)
    TextView tv_addressee_name;
    /**
     * Host activity taken from its static instance; the setters and the cancel callback both read
     * from it, so the activity and its beans must exist before this view is created.
     */
    private OrderDetailsActivity mOrderDetailsActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_wait_order, container, false);
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        // Must run after ButterKnife.bind, because every setter writes into the bound views.
        initData();
        return view;
    }

    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        // Order matters: setPickUpResults puts the link phone in tv_phone, then setPatientDto
        // overwrites it, so tv_phone ends up showing the patient's phone.
        setPickUpResults(mOrderDetailsActivity.mPickUpResultsBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {
        PatientInfoBean patientInfoBean = mPatientInfoBean;
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Fields are joined with two spaces, for example name "A", sex "M" and age 30 give "A  M
        // 30".
        tv_patient_name.setText(patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge());
        tv_phone.setText(patientInfoBean.getPhone());

    }

    private void setPickUpResults(PickUpResultsBean mPickUpResultsBean) {
        PickUpResultsBean pickUpResultsBean = mPickUpResultsBean;
        tv_expecttimeStr.setText(pickUpResultsBean.getExpectTimeStr());
        tv_report.setText(pickUpResultsBean.getResults());
        // Overwritten by setPatientDto, which runs next in initData; the link phone stays visible
        // only in tv_addressee_phone.
        tv_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_request.setText(pickUpResultsBean.getRemark());
        tv_addressee_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_addressee_location.setText(pickUpResultsBean.getAddress());
        tv_addressee_name.setText(pickUpResultsBean.getLinkName());
    }

    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        OrderInfoBean orderInfoBean = mOrderInfoBean;
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();

        // The raw priceCent string goes through FileUtils.StringSplit, and "¥" is put in front of
        // the result.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }

    /**
     * tv_cancel has no field here; it is bound only to route its clicks to this method.
     */
    @OnClick({R.id.tv_cancel, R.id.iv_qr, R.id.iv_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                CancelOlder();
                break;
            case R.id.iv_qr:
                showImage(patientQrcodes);
                break;
            case R.id.iv_bar:
                showImage(pickUpCertificates);
                break;
        }
    }

    /**
     * The array travels through the static Constants.jsonArray, not through intent extras, so
     * ImageActivity must read it from there and a later call replaces it.
     */
    public void showImage(JSONArray arr) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        Constants.jsonArray = arr;
        startActivity(intent);
    }

    //    取消订单
    private void CancelOlder() {
        // Only the OK button has a listener, so the cancel request is sent only after the user
        // confirms.
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The request carries the global signature and the order id held by the
                        // host activity.
                        HashMap map = new HashMap<>();
                        map.put("signature", Constants.signature);
                        map.put("buyOrderId", OrderDetailsActivity.instance.id);

                        Call<ResponseBody> call = RetofitManager.mRetrofitService.cancelOrder(map);
                        call.enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                XLog.tag("buyOrderPage").i("code:" + response.code());
                                try {
                                    // Only HTTP 200 replies are parsed; any other status is logged
                                    // by its code only, and no dialog appears.
                                    if (response.code() == 200) {
                                        String string = response.body().string();
                                        XLog.tag("buyOrderPage").i("result:" + string);
                                        JSONObject jsonObject = new JSONObject(string);
                                        int code = jsonObject.getInt("code");
                                        int state = jsonObject.getInt("state");
                                        String body = jsonObject.getString("body");
                                        // Success needs both code 1000 and state 1; the server's
                                        // body text is then shown as a success tip. Otherwise
                                        // code_msg is shown as an error.
                                        if (code == 1000 && state == 1) {
                                            // One event refreshes the details page and the other
                                            // refreshes the order list.
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);

                                        } else {
                                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                                        }
                                        // Runs on business success and on business failure alike,
                                        // but not after a non-200 status or an exception.
                                        mOrderDetailsActivity.InitData();
                                    }
                                } catch (Exception e) {
                                    // A missing key, a body that is not JSON or a failed body read
                                    // ends here; it is only logged and no dialog is shown.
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

        // The timer belongs to the host activity, so leaving this view stops it for the whole
        // screen.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
            XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
        }
    }
}
