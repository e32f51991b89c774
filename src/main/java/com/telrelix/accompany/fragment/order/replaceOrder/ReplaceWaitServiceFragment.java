/*
 * Shows one order's details while it waits for service, and lets the user open a chat or cancel
 * the order. onCreateView binds the views, takes the host from OrderDetailsActivity.instance, and
 * fills every section from beans that activity already holds, so those beans must be loaded before
 * this view is created. Cancelling runs in three steps: refundRegular fetches the refund-policy
 * message and code, showRefund asks the user to confirm, and refundOrder submits that code. On
 * success refundOrder posts update events, and after any parsed reply it asks the activity to
 * reload. Destroying the view cancels the activity's timer.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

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
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.PatientInfoBean;
import com.telrelix.accompany.event.ReplaceBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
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

/**
 * 待完成（待服务）
 */
public class ReplaceWaitServiceFragment extends Fragment {

    /**
     * Each view field is assigned when ButterKnife.bind runs in onCreateView, and is null before
     * that and after unbind.
     */
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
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
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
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
    @BindView(R.id.tv_text)
    TextView tv_text;
    /**
     * Taken from the activity's static instance, not from getActivity(). Every setter reads its
     * beans, and the cancel flow calls back into it.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    /**
     * Companion nickname kept by setOrderAccompany so the message click can hand it to the
     * activity's chat method. It can be an empty string.
     */
    String nickName;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_replace_wait_service, container, false);
        // Binding must come before initData, because every setter writes to the bound views.
        ButterKnife.bind(this, inflate);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return inflate;
    }


    /**
     * Fills the four sections from the activity's beans. A null bean throws here, during view
     * creation.
     */
    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderErrandService(mOrderDetailsActivity.mReplaceBean);
        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);
    }

    private void setPatientDto(PatientInfoBean mPatientInfoBean) {

        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        // Joins the name, sex label and age with two spaces between each. For example, name "X",
        // label "S" and age 30 give "X  S  30".
        tv_patient_name.setText(mPatientInfoBean.getPatientName() + "  " + mPatientInfoBean.getSexName() + "  " + mPatientInfoBean.getAge());
    }

    private void setOrderErrandService(ReplaceBean mOrderErrandService) {
        tv_expectTimeStr.setText(mOrderErrandService.getExpectTimeStr());
        tv_request.setText(mOrderErrandService.getHandItem());
    }

    private void setOrderInfo(OrderInfoBean mOrderInfo) {
        //服务信息
        tv_createTimeStr.setText(mOrderInfo.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfo.getOrderNo());
        String priceStr = mOrderInfo.getPriceCent();
        // The raw getPriceCent string is passed through FileUtils.StringSplit and prefixed with
        // the currency sign.
        tv_priceCent.setText("¥" + FileUtils.StringSplit(priceStr));
        tv_payCompleteTimeStr.setText(mOrderInfo.getPayCompleteTimeStr());
        //付款方式
        switch (mOrderInfo.getPayType()) {
            // Pay types 1, 2 and 3 map to three payment-method labels. Any other value leaves
            // tv_payType with its layout text.
            case 1:
                tv_payType.setText("微信支付");
                break;
            case 2:
                tv_payType.setText("支付宝支付");
                break;
            case 3:
                tv_payType.setText("抖音支付");
                break;
            default:
                break;
        }

        tv_service_type.setText(mOrderInfo.getServiceName());


    }

    private void setOrderAccompany(OrderAccompanyBean mOrderAccompany) {

        // An empty nickname shows "-". The same empty check later greys out and disables the
        // message icon.
        tv_name.setText(mOrderAccompany.getNickName().equals("") ? "-" : mOrderAccompany.getNickName());

        //昵称传给融云
        nickName = mOrderAccompany.getNickName();
        //图片
        Glide.with(this)
                .load(mOrderAccompany.getHeadImg())
                .circleCrop() //设置图片圆形显示
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        //性别：0-不显示，1-男，其他-女
        tv_sex.setVisibility(mOrderAccompany.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        // The text is set even when the view is hidden. Sex 1 gives the male label and any other
        // value the female one, while sex 0 makes the view invisible but keeps its space in the
        // layout.
        tv_sex.setText(mOrderAccompany.getSex() == 1 ? "男" : "女");
        //小伙伴评分，没有评分时显示：-
        tv_score.setText(mOrderAccompany.getOverallMeritStr());
        // An empty merit string leaves the score blank and sets the label to "-". Otherwise the
        // label becomes a prefix in front of the score.
        tv_evaluate.setText(mOrderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 ");
        //没有昵称时不能发消息
        ico_message.setImageResource(mOrderAccompany.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(mOrderAccompany.getNickName().equals("") ? false : true);
    }


    /**
     * Both clicks arrive through the binding's debouncing listeners. The message row passes the
     * stored nickname, and cancel starts the refund-policy request.
     */
    @OnClick({R.id.tv_cancel, R.id.ll_mesage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:  // 融云聊天
                mOrderDetailsActivity.rongyun(nickName);
                break;
            case R.id.tv_cancel: // 取消订单
                refundRegular();
                break;

        }
    }

    /**
     * 取消订单 （退款规则弹窗）
     */
    private void refundRegular() {
        // The request carries the shared signature and the order id read from the activity's
        // static instance.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);//服务订单ID
        // The call is asynchronous. On Android, Retrofit delivers the callback on the main thread,
        // so dialogs can be shown directly from it.
        RetofitManager.mRetrofitService.refundRegular(map)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        XLog.tag("buyOrderPage").i("code:" + response.code());
                        try {
                            // Only HTTP 200 is handled; other status codes are just logged.
                            if (response.code() == 200) {
                                // The body stream can be read only once, so its string is kept and
                                // logged before parsing.
                                String result = response.body().string();
                                XLog.tag("buyOrderPage").i("result:" + result);

                                JSONObject json = new JSONObject(result);
                                int code = json.getInt("code");
                                int state = json.getInt("state");
                                // Success needs both code 1000 and state 1. The message and policy
                                // code come from body.policyDtoKey, and a missing key throws into
                                // the catch, so nothing is shown.
                                if (code == 1000 && state == 1) {
                                    JSONObject jSONObject1 = json.getJSONObject("body");
                                    JSONObject jSONObject2 = jSONObject1.getJSONObject("policyDtoKey");
                                    String msg = jSONObject2.getString("msg");
                                    int refundPolicy = jSONObject2.getInt("refundPolicy");
                                    showRefund(msg, refundPolicy);
                                } else {//失败
                                    // On a rejected request the server's code_msg text is shown as
                                    // an error tip.
                                    TipDialog.show((AppCompatActivity) getActivity(), json.getString("code_msg"), TipDialog.TYPE.ERROR);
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

    // 显示退款
    private void showRefund(String msg, int refundPolicy) {
        // The confirmation shows the server's policy message. Only the OK button acts, passing on
        // the same refundPolicy so that the cancel request uses the rule the user was shown.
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
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", OrderDetailsActivity.instance.id);//服务订单ID
        // This is the policy code obtained by refundRegular.
        map.put("refundPolicy", refundPolicy);//退款规则
        RetofitManager.mRetrofitService.refundOrder(map)
                .enqueue(new Callback<ResponseBody>() {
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
                                // body is read before the success check because both branches show
                                // it. If it is absent, the JSONException skips both the dialog and
                                // the reload.
                                String body = json.getString("body");
                                if (code == 1000 && state == 1) {
                                    //更新数据
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));//详情更新
                                    EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));//列表更新
                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.SUCCESS);
                                } else {//失败
                                    TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                                }
                                // Runs after any reply that parsed, whether it succeeded or
                                // failed.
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
        // The timer belongs to the activity but is cancelled when this fragment's view goes away.
        // The null check covers a timer that was never started.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
