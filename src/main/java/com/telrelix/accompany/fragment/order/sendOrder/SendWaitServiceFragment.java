/*
 * Fills an order-details page for an order awaiting service, reading the beans held on
 * OrderDetailsActivity.instance into views bound by ButterKnife, then handles taps on it.
 * onCreateView binds the views, captures the activity and calls initData, which fills the
 * accompany, order, pick-up and patient sections in that order. Cancelling takes two requests:
 * refundRegular fetches a refund-policy message, showRefund asks the user to confirm it, and
 * refundOrder submits the same policy. On success it posts refresh events and the activity
 * reloads. Image taps hand a JSONArray to ImageActivity through the static Constants.jsonArray.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.telrelix.accompany.activity.ImageActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.PickUpResultsBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendWaitServiceFragment extends Fragment {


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

    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.tv_viewtv)
    TextView tv_viewtv;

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


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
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
     * Taken from the static OrderDetailsActivity.instance when the view is created; it supplies
     * every bean shown here, opens the chat, reloads data after a refund and owns the timer
     * cancelled in onDestroyView.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Accompany nickname saved by setOrderAccompany and passed to rongyun when the message row is
     * tapped.
     */
    String nickName;
    /**
     * Array handed as is to showImage when iv_bar is tapped; patientQrcodes below plays the same
     * role for iv_qr.
     */
    JSONArray pickUpCertificates;
    // 病患
    JSONArray patientQrcodes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_wait_service, container, false);
        ButterKnife.bind(this, view);
        // OrderDetailsActivity.instance and its beans must already be set, because initData
        // dereferences them right away.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }


    private void initData() {
        // The order matters: setPickUpResults and setPatientDto both write tv_phone, so the
        // patient phone set last is the one shown.
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setPickUpResults(mOrderDetailsActivity.mPickUpResultsBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean patientInfoBean) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);

        // Name, sex name and age are joined with two spaces between each; if any getter returns
        // null, the text "null" appears in its place.
        tv_patient_name.setText(patientInfoBean.getPatientName() + "  " + patientInfoBean.getSexName() + "  " + patientInfoBean.getAge());
        tv_phone.setText(patientInfoBean.getPhone());


    }

    private void setPickUpResults(PickUpResultsBean pickUpResultsBean) {
        tv_expecttimeStr.setText(pickUpResultsBean.getExpectTimeStr());
        tv_report.setText(pickUpResultsBean.getResults());
        // This value is replaced by the patient phone when initData calls setPatientDto next;
        // tv_addressee_phone keeps the link phone.
        tv_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_request.setText(pickUpResultsBean.getRemark());

        tv_addressee_phone.setText(pickUpResultsBean.getLinkPhone());
        tv_addressee_location.setText(pickUpResultsBean.getAddress());
        tv_addressee_name.setText(pickUpResultsBean.getLinkName());
    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        // The price string is formatted by FileUtils.StringSplit and prefixed with a yuan sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_service_type.setText(orderInfoBean.getServiceName());
    }


    private void setOrderAccompany(OrderAccompanyBean orderAccompanyBean) {
        // An empty nickname shows "-"; getNickName must not return null, since equals is called on
        // it here and twice below.
        tv_name.setText(orderAccompanyBean.getNickName().equals("") ? "-" : orderAccompanyBean.getNickName());
        nickName = orderAccompanyBean.getNickName();


        // The head image is circle-cropped, then given a GlideRoundTransform with radius 8, and
        // every cached variant is kept on disk.
        Glide.with(this).load(orderAccompanyBean.getHeadImg()).circleCrop().dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // Sex 0 hides the label, 1 shows 男 (male), and any other non-zero value shows 女 (female).
        tv_sex.setVisibility(orderAccompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(orderAccompanyBean.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompanyBean.getOverallMeritStr());
        // With an empty score string the label shows "-", otherwise the fixed prefix "评分 " (score)
        // next to tv_score.
        tv_evaluate.setText(orderAccompanyBean.getOverallMeritStr().equals("") ? "-" : "评分 ");

        // Without a nickname there is nobody to message, so the icon switches to its "no" variant
        // and is disabled.
        ico_message.setImageResource(orderAccompanyBean.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(!orderAccompanyBean.getNickName().equals(""));


    }


    /**
     * 点击事件：取消订单、消息、查看图片
     */
    @OnClick({R.id.tv_cancel, R.id.ll_mesage, R.id.iv_qr, R.id.iv_bar})
    public void onViewClicked(View view) {
        // Only the four ids listed in @OnClick reach here; tv_cancel starts the refund flow, not a
        // direct cancel.
        switch (view.getId()) {
            case R.id.tv_cancel:
                refundRegular();
                break;
            case R.id.ll_mesage:
                mOrderDetailsActivity.rongyun(nickName);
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
     * The array is passed through the static Constants.jsonArray field, not as an intent extra, so
     * it is set before startActivity; a null argument leaves that field null.
     */
    public void showImage(JSONArray jsonArray) {
        Intent intent = new Intent(getActivity(), ImageActivity.class);
        Constants.jsonArray = jsonArray;
        startActivity(intent);
    }

    /**
     * 取消预约
     */
    private void refundRegular() {
        //获取订单号
        Map<String, Object> map = new HashMap<>();
        // The request identifies the order by the activity's id and signs it with the shared
        // Constants.signature.
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.refundRegular(map);
        // enqueue runs the call asynchronously; Retrofit on Android delivers the callback on the
        // main thread, so the dialogs below can be shown directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Only HTTP 200 is parsed; any other status is logged above and nothing is
                    // shown.
                    if (response.code() == 200) {
                        ResponseBody responseBody = response.body();
                        String result = responseBody.string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        int state = obj.getInt("state");
                        // Success requires code 1000 and state 1. For example
                        // {"code":1000,"state":1,"body":{"policyDtoKey":{"msg":"m","refundPolicy":2}}}
                        // leads to showRefund("m", 2).
                        if (code == 1000 && state == 1) {
                            JSONObject jsonObject2 = obj.getJSONObject("body");
                            JSONObject jsonObject3 = jsonObject2.getJSONObject("policyDtoKey");
                            String msg = jsonObject3.getString("msg");
                            int refundPolicy = jsonObject3.getInt("refundPolicy");
                            showRefund(msg, refundPolicy);

                        } else {
                            // On a business failure the server's code_msg is shown as an error
                            // tip.
                            TipDialog.show((AppCompatActivity) getActivity(), obj.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key ends here and is only logged; the user sees
                    // no message.
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /**
     * The confirm button runs refundOrder with the policy from refundRegular; the cancel button
     * only closes the dialog.
     */
    private void showRefund(String msg, int refundPolicy) {
        MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", msg, "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        refundOrder(refundPolicy);
                        return false;
                    }
                });
    }


    /**
     * 取消订单
     */
    private void refundOrder(int refundPolicy) {
        // Same order id and signature as refundRegular, plus the refundPolicy the user has just
        // confirmed.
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
                        ResponseBody responseBody = response.body();
                        String result = responseBody.string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject obj = new JSONObject(result);
                        int code = obj.getInt("code");
                        int state = obj.getInt("state");
                        // body is read before the success check, so a reply lacking it throws into
                        // the catch and shows no tip.
                        String body = obj.getString("body");
                        if (code == 1000 && state == 1) {
                            // Two events are posted so that both the details page and the order
                            // list refresh.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }
                        // The activity reloads its data after both success and business failure,
                        // so the page reflects the server's current order state.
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
        // The timer belongs to the activity but is cancelled whenever this fragment's view goes
        // away.
        if (mOrderDetailsActivity.mTimer != null)
            mOrderDetailsActivity.mTimer.cancel();
    }
}
