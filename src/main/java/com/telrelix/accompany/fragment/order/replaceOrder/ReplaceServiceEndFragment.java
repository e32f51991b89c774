/*
 * Shows a finished order's details together with the accompany person's name, avatar, sex and
 * score, and lets the user open a chat or finish the order. onCreateView binds the views, reads
 * the shared OrderDetailsActivity instance and fills four groups of views from its beans. A click
 * on tv_finish posts a completion request; a 200 response with code 1000 and state 1 shows
 * success, posts two EventBus refresh events and opens AppraiseActivity. When the JSON parses
 * without error, the activity then reloads itself through InitData, whatever the result.
 * Destroying the view cancels the activity's shared timer.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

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
import com.telrelix.accompany.activity.AppraiseActivity;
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
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplaceServiceEndFragment extends Fragment {
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.ico_message)
    ImageView ico_message;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_expectTimeStr)
    TextView tv_expectTimeStr;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;
    @BindView(R.id.tv_request)
    TextView tv_request;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;

    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_text)
    TextView tv_text;



    private OrderDetailsActivity mOrderDetailsActivity;

    /**
     * Copied from the accompany bean during initData and passed to the activity's rongyun method
     * when the message area is clicked.
     */
    String nickName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replace_end_service, container, false);
        ButterKnife.bind(this, view);
        // All four setters below read beans from this instance, so each bean must be non-null
        // before this view is created.
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    private void initData() {
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);

        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);

        setOrderErrandService(mOrderDetailsActivity.mReplaceBean);

        setPatientDto(mOrderDetailsActivity.mPatientInfoBean);

    }

    private void setPatientDto(PatientInfoBean patientDto) {
        tv_hospitalName.setText(mOrderDetailsActivity.mHospitalName);
        tv_patient_name.setText(patientDto.getPatientName()+"  "+patientDto.getSexName()+"  "+patientDto.getAge());
    }

    private void setOrderErrandService(ReplaceBean replaceBean) {
        tv_expectTimeStr.setText(replaceBean.getExpectTimeStr());
        tv_request.setText(replaceBean.getHandItem());

    }

    private void setOrderInfo(OrderInfoBean orderInfoBean) {
        tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(orderInfoBean.getOrderNo());
        String priceCent = orderInfoBean.getPriceCent();
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));

        tv_payCompleteTimeStr.setText(orderInfoBean.getPayCompleteTimeStr());
        // Pay types 1, 2 and 3 map to fixed labels. Any other value leaves tv_payType with its
        // text from the layout.
        switch (orderInfoBean.getPayType()){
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

    }


    private void setOrderAccompany(OrderAccompanyBean orderAccompanyBean) {
        // getNickName must not return null, because equals is called on it. An empty name shows
        // "-".
        tv_name.setText(orderAccompanyBean.getNickName().equals("") ? "-" : orderAccompanyBean.getNickName());
        nickName = orderAccompanyBean.getNickName();
        // Loads the avatar without animation, and DiskCacheStrategy.ALL caches both the source and
        // the transformed image on disk.
        Glide.with(this).load(orderAccompanyBean.getHeadImg())
                .circleCrop()
                .dontAnimate().transform(new GlideRoundTransform(getActivity(), 8)).
                diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // Sex 0 hides the label but keeps its space, since INVISIBLE is used, not GONE. Sex 1
        // selects the male label. Any other value, 2 for example, selects the female label.
        tv_sex.setVisibility(orderAccompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(orderAccompanyBean.getSex() == 1 ? "男" : "女");
        tv_score.setText(orderAccompanyBean.getOverallMeritStr());
        // tv_score shows the merit string itself, while tv_evaluate shows "-" when that string is
        // empty and a fixed label otherwise.
        tv_evaluate.setText(orderAccompanyBean.getOverallMeritStr().equals("") ? "-" : "评分 ");
        // An empty name swaps in the alternate message icon and disables it in the next step.
        ico_message.setImageResource(orderAccompanyBean.getNickName().equals("") ?
                R.mipmap.ico_message_no : R.mipmap.ico_message);
        ico_message.setEnabled(!orderAccompanyBean.getNickName().equals(""));
    }

    @OnClick({R.id.ll_mesage, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                // Passes along the nickname stored in setOrderAccompany.
                mOrderDetailsActivity.rongyun(nickName);
                break;
            case R.id.tv_finish:
                completeOrder();
                break;
        }
    }

    //结束订单
    private void completeOrder() {
        // The body carries the signature constant and the activity's order id as buyOrderId.
        Map<String, Object> params = new HashMap<>();
        params.put("signature", Constants.signature);
        params.put("buyOrderId", mOrderDetailsActivity.id);

        // enqueue returns at once. With Retrofit on Android, the callbacks run later on the main
        // thread.
        RetofitManager.mRetrofitService.completeOrder(params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Non-200 responses are ignored; the user sees nothing.
                    if (response.code() == 200) {
                        // If the body is not JSON, or code, state or body is missing, an exception
                        // is thrown. The catch below logs it, and InitData is skipped.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        String body = jsonObject.getString("body");

                        // Only this exact pair counts as success. For example, code 1000 with
                        // state 0 shows body as an error.
                        if (code == 1000 && state == 1) {
                            TipDialog.show((AppCompatActivity) getActivity(),"订单结束成功", TipDialog.TYPE.SUCCESS);
                            //刷新订单详情页
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            //刷新订单列表
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));

                            //结束订单成功 跳转到评论界面
                            Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                            // AppraiseActivity receives the same order id under the key "id".
                            intent.putExtra("id",mOrderDetailsActivity.id);
                            startActivity(intent);

                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }

                        // Runs after both success and server-reported failure, so the activity
                        // reloads its order data after any 200 response that parsed.
                        mOrderDetailsActivity.InitData();

                    }
                } catch (Exception e) {
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                XLog.tag("buyOrderPage").i("onFailure:" + t.getMessage());
                // The fragment may be detached by the time the request fails. The dialog is shown
                // only while an activity is still attached.
                if (getActivity() != null) {
                    TipDialog.show((AppCompatActivity) getActivity(), "网络异常，订单结束失败", TipDialog.TYPE.ERROR);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This cancels the timer the activity owns, which stops it for the activity and for every
        // other user of it as well.
        if (mOrderDetailsActivity.mTimer != null) {
            mOrderDetailsActivity.mTimer.cancel();
        }
    }
}
