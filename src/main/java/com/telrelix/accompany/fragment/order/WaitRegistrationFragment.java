/*
 * Fills an order-details page with patient, companion and order data, all read from the shared
 * OrderDetailsActivity instance, and for non-registration services counts down to service start.
 * onCreateView binds the views, then initData passes the activity's three beans to setPatientDto,
 * setOrderAccompany and setOrderInfo; setOrderInfo may start the countdown through timeShow. The
 * timer is kept in the activity's mTimer field, so the activity's InitData runs when it ends and
 * onDestroyView cancels it. refundRegular fetches a refund message and policy, showRefund asks the
 * user to confirm, and refundOrder submits the refund, posts update events and reloads the order.
 */
package com.telrelix.accompany.fragment.order;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.utils.TimeUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitRegistrationFragment extends Fragment {

    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_abteilungName)
    TextView tv_abteilungName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_patient_relation)
    TextView tv_patient_relation;
    @BindView(R.id.tv_patient_phone)
    TextView tv_patient_phone;
    @BindView(R.id.tv_order_phone)
    TextView tv_order_phone;
    @BindView(R.id.tv_request)
    TextView tv_request;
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
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    /**
     * Taken from the static OrderDetailsActivity.instance rather than getActivity(). The fragment
     * reads the order beans, the timer slot, the order id and the chat and reload entry points
     * from it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Companion nickname kept for the message click. setOrderAccompany sets it, and the click
     * passes it on unchanged, even when it is empty.
     */
    String nickName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_registration, container, false);
        // Binding has to happen before initData, because every setter writes into the bound views.
        // The Unbinder returned here is not kept.
        ButterKnife.bind(this, view);
        // Read again on each view creation. If instance is null at this point, initData and every
        // later use of the activity throw NullPointerException.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;

    }

    /**
     * setOrderInfo runs last, so its visibility choices for ll_view and ll_view1 are final,
     * including the ones timeShow makes.
     */
    private void initData() {
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
    }

    private void setPatientDto(PatientDtoBean patientDtoBean) {
        tv_expectTimeStr.setText(patientDtoBean.getExpectTimeStr());
        tv_hospitalName.setText(patientDtoBean.getHospitalName());
        // Joins name, sex word and age with two spaces, for example "Name  男  35". Only
        // patient_sex == 1 gives 男; 0, 2 or any other value gives 女.
        tv_patient_name.setText(patientDtoBean.getPatient_name() + "  " + (patientDtoBean.getPatient_sex() == 1 ? "男" : "女") + "  " + patientDtoBean.getPatient_age());
        tv_patient_relation.setText(patientDtoBean.getPatient_relation_text());
        tv_abteilungName.setText(patientDtoBean.getAbteilungName());
        tv_patient_phone.setText(patientDtoBean.getPhone());
        tv_order_phone.setText(patientDtoBean.getPatientMemberPhone());
        tv_request.setText(patientDtoBean.getSpecialRequirement());
    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(orderInfoBean.getPayCompleteTimeStr());
        // Only pay types 1, 2 and 3 set a label. Any other value leaves tv_payType showing the
        // text it had from the layout.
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
        tv_service_type.setText(orderInfoBean.getServiceName());
        // Service type 1 shows the ll_view1 block and starts no timer. Every other type shows
        // ll_view and calls timeShow with the seconds until service start, which can switch the
        // two blocks again.
        if (orderInfoBean.getServiceType() == 1) {
            tv_service.setText("预约挂号");
            ll_view1.setVisibility(View.VISIBLE);
        } else {
            tv_service.setText("陪护");
            ll_view.setVisibility(View.VISIBLE);
            timeShow(orderInfoBean.getFromServiceStartTimer());
        }
    }

    private void setOrderAccompany(OrderAccompanyBean accompanyBean) {
        // An empty nickname shows "-". A null nickname throws here, because equals is called on
        // it.
        tv_name.setText(accompanyBean.getNickName().equals("") ? "-" : accompanyBean.getNickName());
        nickName = accompanyBean.getNickName();
        // The image is loaded with no animation and is circle-cropped as well as given the rounded
        // transform. DiskCacheStrategy.ALL caches both the source and the transformed result.
        Glide.with(this)
                .load(accompanyBean.getHeadImg()).circleCrop().dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Sex 0 hides the label but keeps its space (INVISIBLE). The next line still sets its
        // text, and any value other than 1 reads 女.
        tv_sex.setVisibility(accompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(accompanyBean.getSex() == 1 ? "男" : "女");
        tv_score.setText(accompanyBean.getOverallMeritStr());
        // With no merit string, tv_evaluate shows "-". Otherwise it shows a fixed "评分 " label
        // placed before the score in tv_score.
        tv_evaluate.setText(accompanyBean.getOverallMeritStr().equals("") ? "-" : "评分 ");
        // Without a nickname, the icon switches to its no-message image and is disabled together
        // with it.
        ico_message.setImageResource(accompanyBean.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(accompanyBean.getNickName().equals("") ? false : true);
    }

    /**
     * Bound to ll_mesage through the binding class. It starts a chat with the companion through
     * the activity's rongyun method.
     */
    @OnClick(R.id.ll_mesage)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                mOrderDetailsActivity.rongyun(nickName);
                break;
        }
    }

    // Counts down the seconds until service start, then reloads the order.
    private void timeShow(long second) {
        // A value of exactly zero shows ll_view1 and creates no timer. A negative value goes to
        // the else branch, where a CountDownTimer with a non-positive duration goes straight to
        // onFinish.
        if (second == 0) {
            ll_view1.setVisibility(View.VISIBLE);
            ll_view.setVisibility(View.GONE);
        } else {
            ll_view1.setVisibility(View.GONE);
            ll_view.setVisibility(View.VISIBLE);
            // Seconds are turned into milliseconds with a one-second tick. For example, 90 gives a
            // 90000 ms timer whose first tick shows about 90 s left. The timer is stored on the
            // activity so that onDestroyView can reach it.
            mOrderDetailsActivity.mTimer = new CountDownTimer(second * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the activity reloads the order. This runs even
                    // after the view is gone unless onDestroyView cancelled the timer.
                    mOrderDetailsActivity.InitData();
                }
            };
            mOrderDetailsActivity.mTimer.start();
        }
    }

    /**
     * Sends the order id with the shared signature. On code 1000 and state 1 it reads msg and
     * refundPolicy from body.policyDtoKey and passes them to showRefund.
     */
    private void refundRegular() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        Call<ResponseBody> data = RetofitManager.mRetrofitService.refundRegular(map);
        data.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Non-200 statuses and onFailure show nothing. Malformed JSON or a missing key
                    // falls into the catch and is only logged.
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        int state = json.getInt("state");
                        if (code == 1000 && state == 1) {
                            JSONObject body = json.getJSONObject("body");
                            JSONObject policyDtoKey = body.getJSONObject("policyDtoKey");
                            String msg = policyDtoKey.getString("msg");
                            int refundPolicy = policyDtoKey.getInt("refundPolicy");
                            showRefund(msg, refundPolicy);
                        } else
                            TipDialog.show((AppCompatActivity) getActivity(), json.getString("code_msg"), TipDialog.TYPE.ERROR);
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

    /**
     * Only the OK button leads on, calling refundOrder with the policy the server returned. Cancel
     * does nothing more.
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
     * Sends the same order id plus the server-chosen refundPolicy. body is read as a string before
     * the check, so both the success tip and the error tip show it.
     */
    private void refundOrder(int refundPolicy) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);
        map.put("refundPolicy", refundPolicy);
        Call<ResponseBody> data = RetofitManager.mRetrofitService.refundOrder(map);
        data.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject json = new JSONObject(result);
                        int code = json.getInt("code");
                        int state = json.getInt("state");
                        String body = json.getString("body");
                        if (code == 1000 && state == 1) {
                            // Two events are posted, one tagged for the detail page and one for
                            // the order list, so each can refresh itself.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                        } else
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        // The reload runs after both success and error, but only when the HTTP
                        // status was 200.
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
        // The timer belongs to the activity, so it is cancelled here to stop onTick from writing
        // into tv_time after the views are gone. The field itself is left set.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
