/*
 * Fills the order-details screen for an order whose service has not started yet. It reads the
 * patient, companion, order and optional registration beans that OrderDetailsActivity already
 * holds through its static instance. onCreateView binds the views, then initData hands each bean
 * to a setter that copies its fields into labels. setOrderInfo ends by starting a countdown that
 * is stored on the activity, reloads the activity through InitData when it runs out, and is
 * cancelled in onDestroyView. A refund flow chains a policy query, a confirmation dialog and a
 * refund request, then posts update events and reloads the activity.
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
import com.telrelix.accompany.event.OrderRegistrationBean;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 待开始服务
 */
public class WaitServiceFragment extends Fragment {

    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView from the views with these
     * ids in fragment_wait_serice, so they are null before binding.
     */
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
    @BindView(R.id.ll_registration)
    LinearLayout ll_registration;


    /**
     * These views sit inside ll_registration and are written only by setOrderRegistration, so they
     * keep their layout text when the order has no registration.
     */
    @BindView(R.id.tv_hospital_Name)
    TextView tv_hospital_Name;
    @BindView(R.id.tv_abteilung_Name)
    TextView tv_abteilung_Name;
    @BindView(R.id.tv_patient_TimeStr)
    TextView tv_patient_TimeStr;
    @BindView(R.id.tv_doctorName)
    TextView tv_doctorName;
    /**
     * tv_to_start shows the remaining countdown, and tv_view shows the waiting status once the
     * countdown is absent or finished.
     */
    @BindView(R.id.tv_to_start)
    TextView tv_to_start;
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Taken from OrderDetailsActivity.instance when the view is created. All bean reads, the
     * shared timer and the reload go through it, so the activity must have loaded its beans before
     * this fragment builds its view.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Saved by setOrderAccompany and passed to the activity's rongyun when the message row is
     * tapped. It can be an empty string.
     */
    String nickName;

    public WaitServiceFragment() {
    }

    /**
     * Binding comes before initData so the setters find non-null views. The activity reference is
     * also taken before initData, because initData reads every bean from it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wait_serice, container, false);
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();

        return view;
    }

    /**
     * Order info is set after the patient and companion data because it starts the countdown. The
     * registration block is filled only when the activity flags one; otherwise it is removed from
     * the layout with GONE.
     */
    private void initData() {
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        if (mOrderDetailsActivity.mIsRegistration) {
            setOrderRegistration(mOrderDetailsActivity.mOrderRegistrationBean);
        } else {
            ll_registration.setVisibility(View.GONE);
        }
    }

    /**
     * The patient line joins name, a sex label and age with two spaces between each. A sex of 1
     * gives 男 and any other value gives 女, so name A, sex 1 and age 30 produce "A  男  30".
     */
    private void setPatientDto(PatientDtoBean mOrderDto) {
        tv_expectTimeStr.setText(mOrderDto.getExpectTimeStr());
        tv_hospitalName.setText(mOrderDto.getHospitalName());
        tv_patient_name.setText(mOrderDto.getPatient_name() + "  " + (mOrderDto.getPatient_sex() == 1 ? "男" : "女") + "  " + mOrderDto.getPatient_age());
        tv_abteilungName.setText(mOrderDto.getAbteilungName());
        tv_patient_relation.setText(mOrderDto.getPatient_relation_text());
        tv_patient_phone.setText(mOrderDto.getPhone());
        tv_order_phone.setText(mOrderDto.getPatientMemberPhone());
        tv_request.setText(mOrderDto.getSpecialRequirement());
    }

    /**
     * The price string goes through FileUtils.StringSplit and gets a ¥ prefix. The countdown is
     * started last, from getFromServiceStartTimer, which timeShow treats as seconds.
     */
    private void setOrderInfo(OrderInfoBean mOrderInfo) {
        tv_createTimeStr.setText(mOrderInfo.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfo.getOrderNo());
        String priceCent = mOrderInfo.getPriceCent();
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(mOrderInfo.getPayCompleteTimeStr());
        // Pay types 1, 2 and 3 each map to a fixed label. There is no default branch, so any other
        // value leaves tv_payType with whatever text it already had.
        switch (mOrderInfo.getPayType()) {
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
        tv_service_type.setText(mOrderInfo.getServiceName());
        timeShow(mOrderInfo.getFromServiceStartTimer());

    }

    /**
     * An empty nickname drives several fallbacks: the name label shows "-", the message icon
     * switches to its disabled image and is disabled. The avatar is loaded with Glide, which
     * caches both source and transformed images on disk (DiskCacheStrategy.ALL).
     */
    private void setOrderAccompany(OrderAccompanyBean mOrderAccompany) {
        tv_name.setText(mOrderAccompany.getNickName().equals("") ? "-" : mOrderAccompany.getNickName());
        nickName = mOrderAccompany.getNickName();
        Glide.with(this).load(mOrderAccompany.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // A sex of 0 hides the label but keeps its space with INVISIBLE. A value of 1 shows 男, and
        // any other value, including 0, sets 女.
        tv_sex.setVisibility(mOrderAccompany.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(mOrderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(mOrderAccompany.getOverallMeritStr());
        // When the merit string is empty, tv_score stays empty and tv_evaluate shows "-".
        // Otherwise tv_evaluate shows the label "评分 " next to the score.
        tv_evaluate.setText(mOrderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 ");
        ico_message.setImageResource(mOrderAccompany.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(!mOrderAccompany.getNickName().equals(""));

    }

    /**
     * The doctor line joins the doctor name, a ticket label (type 1 gives 普通号, any other type
     * gives 专家号) and the doctor type name, separated by two spaces.
     */
    private void setOrderRegistration(OrderRegistrationBean mOrderRegistration) {
        ll_registration.setVisibility(View.VISIBLE);
        tv_hospital_Name.setText(mOrderRegistration.getHospitalName());
        tv_abteilung_Name.setText(mOrderRegistration.getAbteilungName());
        tv_patient_TimeStr.setText(mOrderRegistration.getPatientTimeStr());
        tv_doctorName.setText(mOrderRegistration.getDoctorName() + "  " + (mOrderRegistration.getType() == 1 ? "普通号" : "专家号") + "  " + mOrderRegistration.getDoctorTypeName());

    }


    /**
     * Only ll_mesage is wired to this handler. A tap hands the saved nickName to the activity's
     * rongyun.
     */
    @OnClick({R.id.ll_mesage})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_mesage) {
            mOrderDetailsActivity.rongyun(nickName);
        }
    }

    /**
     * The time is in seconds. A value of 0 shows the waiting status at once and hides the
     * countdown. Any other value starts a CountDownTimer of time*1000 ms with one-second ticks;
     * for example, 90 gives 90000 ms and a tick about every second.
     */
    private void timeShow(long time) {
        if (time == 0) {
            tv_view.setText("等待开始服务");
            tv_to_start.setText("");
            tv_to_start.setVisibility(View.GONE);
        } else {
            // The timer is kept on the activity rather than in this fragment, so onDestroyView can
            // reach it through mOrderDetailsActivity and cancel it.
            mOrderDetailsActivity.mTimer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_to_start.setText(TimeUtils.formatTimeS(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // This leaves the views in the same state as the time == 0 branch, then asks
                    // the activity to reload its data through InitData.
                    tv_view.setText("等待开始服务");
                    tv_to_start.setText("");
                    tv_to_start.setVisibility(View.GONE);
                    mOrderDetailsActivity.InitData();
                }
            };
            mOrderDetailsActivity.mTimer.start();
        }
    }


    /**
     * Posts the signature and the activity's order id. A usable reply needs HTTP 200 and JSON code
     * 1000 with state 1; its body.policyDtoKey supplies the message and policy number passed to
     * showRefund. Any other JSON code shows code_msg as an error tip, while a non-200 reply shows
     * nothing.
     */
    private void refundRegular() {
        Map<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("buyOrderId", OrderDetailsActivity.instance.id);
        Call<ResponseBody> bodyCall = RetofitManager.mRetrofitService.refundRegular(params);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        // The response body can be read only once, so it is turned into a string
                        // here and that string is used for both logging and parsing.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        if (code == 1000 && state == 1) {
                            JSONObject body = jsonObject.getJSONObject("body");
                            JSONObject policyDtoKey = body.getJSONObject("policyDtoKey");
                            String msg = policyDtoKey.getString("msg");
                            int refundPolicy = policyDtoKey.getInt("refundPolicy");
                            showRefund(msg, refundPolicy);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                        }
                    }

                } catch (Exception e) {
                    // A missing JSON key or unreadable body lands here and is only logged, so the
                    // user sees no dialog.
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }


    /**
     * Shows a confirmation dialog with the server's message. Pressing OK sends the refund request
     * with the same refundPolicy value the query returned.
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
     * Sends the same signature and order id as refundRegular, plus the chosen refundPolicy.
     */
    private void refundOrder(int refundPolicy) {
        Map<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("buyOrderId", OrderDetailsActivity.instance.id);
        params.put("refundPolicy", refundPolicy);
        Call<ResponseBody> bodyCall = RetofitManager.mRetrofitService.refundOrder(params);
        bodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    if (response.code() == 200) {
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        // body is read before the code check because both the success tip and the
                        // error tip show it. If the key is missing, getString throws, the catch
                        // only logs, and neither a tip nor a reload happens.
                        String body = jsonObject.getString("body");
                        if (code == 1000 && state == 1) {
                            // Two events are posted, one for order details and one for the order
                            // list, so subscribers to either can refresh.
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }
                        // The reload runs after any HTTP 200 reply that parsed, whether the refund
                        // succeeded or not.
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

    /**
     * Cancelling stops ticks from writing into this fragment's views after they are destroyed, and
     * keeps onFinish from triggering a reload.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
