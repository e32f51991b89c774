/*
 * Shows a finished or in-progress order: patient data, the accompanying person's profile, order
 * and payment data, and an optional registration section. All data comes from the activity held in
 * OrderDetailsActivity.instance, which must have loaded it before this view inflates. Clicks open
 * a chat with the accompanying person, replace this screen with ServiceIngEndFragment, or complete
 * the order. Completing the order posts a request through RetofitManager. On success, it shows a
 * tip, posts two UpdateOrderStatus events on EventBus and opens AppraiseActivity. After any parsed
 * response, it asks the activity to reload the order.
 */
package com.telrelix.accompany.fragment.order;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AppraiseActivity;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.Constants;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.OrderRegistrationBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.event.UpdateOrderStatus;
import com.telrelix.accompany.service.RetofitManager;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;
import com.kongzue.dialog.v3.TipDialog;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderEndInfoFragment extends Fragment {
    /**
     * Set from the static instance in onCreateView. It supplies the data beans, the order id, the
     * rongyun chat call and InitData.
     */
    private OrderDetailsActivity mOrderDetailsActivity;
    @BindView(R.id.iv_head)
    ImageView iv_head;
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
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_createTimeStr)
    TextView tv_createTimeStr;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_priceCent)
    TextView tv_priceCent;
    @BindView(R.id.tv_payCompleteTimeStr)
    TextView tv_payCompleteTimeStr;
    @BindView(R.id.tv_payType)
    TextView tv_payType;
    @BindView(R.id.tv_hospital_Name)
    TextView tv_hospital_Name;
    @BindView(R.id.tv_abteilung_Name)
    TextView tv_abteilung_Name;
    @BindView(R.id.tv_patient_TimeStr)
    TextView tv_patient_TimeStr;
    @BindView(R.id.tv_doctorName)
    TextView tv_doctorName;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.ico_message)
    ImageView ico_message;
    @BindView(R.id.ll_mesage)
    LinearLayout ll_mesage;
    @BindView(R.id.ll_registration)
    LinearLayout ll_registration;
    /**
     * Filled in setOrderAccompany and passed to rongyun when the message row is clicked. It may be
     * an empty string.
     */
    String nickName;

    public OrderEndInfoFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_end_info, container, false);
        // Binding must precede initData, since the view fields stay null until ButterKnife assigns
        // them.
        ButterKnife.bind(this, view);
        mOrderDetailsActivity = OrderDetailsActivity.instance;
        initData();
        return view;
    }

    //初始化数据
    private void initData() {
        setPatientDto(mOrderDetailsActivity.mOrderBena);
        setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
        setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
        // mIsRegistration decides whether the registration block is filled and shown; otherwise
        // GONE removes it from the layout entirely.
        if (mOrderDetailsActivity.mIsRegistration) {
            setOrderRegistration(mOrderDetailsActivity.mOrderRegistrationBean);
        } else {
            ll_registration.setVisibility(View.GONE);
        }
    }
    //设置patientDto
    private void setPatientDto(PatientDtoBean mOrderBena) {
        tv_expectTimeStr.setText(mOrderBena.getExpectTimeStr());
        tv_hospitalName.setText(mOrderBena.getHospitalName());
        // Sex code 1 shows "男"; any other code shows "女", and the parts are joined by two spaces.
        tv_patient_name.setText(mOrderBena.getPatient_name() + "  " + (mOrderBena.getPatient_sex() == 1 ? "男" : "女") + "  " + mOrderBena.getPatient_age());
        tv_abteilungName.setText(mOrderBena.getAbteilungName());
        tv_patient_relation.setText(mOrderBena.getPatient_relation_text());
        tv_patient_phone.setText(mOrderBena.getPhone());
        tv_order_phone.setText(mOrderBena.getPatientMemberPhone());
        tv_request.setText(mOrderBena.getSpecialRequirement());
    }
    //设置订单信息
    private void setOrderInfo(OrderInfoBean mOrderInfoBean) {
        tv_createTimeStr.setText(mOrderInfoBean.getCreateTimeStr());
        tv_orderNo.setText(mOrderInfoBean.getOrderNo());
        String priceCent = mOrderInfoBean.getPriceCent();
        tv_priceCent.setText("¥"+ FileUtils.StringSplit(priceCent));
        tv_payCompleteTimeStr.setText(mOrderInfoBean.getPayCompleteTimeStr());
        // Only codes 1, 2 and 3 set a label. Any other code has no default, so tv_payType keeps
        // whatever text the layout gave it.
        switch (mOrderInfoBean.getPayType()) {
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
        tv_service_type.setText(mOrderInfoBean.getServiceName());
    }
    //设置陪护者信息
    private void setOrderAccompany(OrderAccompanyBean mOrderAccompany) {
        // An empty nickname shows "-" in place of a blank name.
        tv_name.setText((mOrderAccompany.getNickName().equals("") ? "-" : mOrderAccompany.getNickName()));
        nickName=mOrderAccompany.getNickName();
        // The head image is cropped to a circle and then passed through GlideRoundTransform.
        // DiskCacheStrategy.ALL caches both the source and the transformed result on disk.
        Glide.with(this).load(mOrderAccompany.getHeadImg())
                .circleCrop()
                .dontAnimate()
                .transform(new GlideRoundTransform(getActivity(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_head);
        // Sex 0 hides the label with INVISIBLE, so it keeps its space. Sex 1 shows "男", and any
        // other non-zero value, such as 2, shows "女".
        tv_sex.setVisibility(mOrderAccompany.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_sex.setText(mOrderAccompany.getSex() == 1 ? "男" : "女");
        tv_score.setText(mOrderAccompany.getOverallMeritStr());
        // An empty score string shows "-"; otherwise a "评分 " prefix is shown beside the score.
        tv_evaluate.setText((mOrderAccompany.getOverallMeritStr().equals("") ? "-" : "评分 "));
        // The icon image and its enabled state both follow the nickname: an empty nickname gives
        // the "no" icon, disabled.
        ico_message.setImageResource((mOrderAccompany.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message));
        ico_message.setEnabled(mOrderAccompany.getNickName().equals("") ? false : true);

    }
    //设置挂号信息
    private void setOrderRegistration(OrderRegistrationBean mOrderRegistrationBean) {
        // The section is set VISIBLE explicitly, so it shows even if the layout hides it by
        // default.
        ll_registration.setVisibility(View.VISIBLE);
        tv_hospital_Name.setText(mOrderRegistrationBean.getHospitalName());
        tv_abteilung_Name.setText(mOrderRegistrationBean.getAbteilungName());
        tv_patient_TimeStr.setText(mOrderRegistrationBean.getPatientTimeStr());
        // Registration type 1 shows the ordinary ticket label and any other type the expert label,
        // followed by the doctor type name.
        tv_doctorName.setText(mOrderRegistrationBean.getDoctorName() + "  " + (mOrderRegistrationBean.getType() == 1 ? "普通号" : "专家号") + "  " + mOrderRegistrationBean.getDoctorTypeName());
    }

    /**
     * One handler serves all three ids, dispatching on the clicked view's id.
     */
    @OnClick({R.id.ll_mesage, R.id.tv_finish, R.id.tv_order_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_mesage:
                //去聊天
                mOrderDetailsActivity.rongyun(nickName);
                break;
            case R.id.tv_finish:
                //完成，去评价
                completeOrder();
                break;
            case R.id.tv_order_info:
                //查看服务详情
                OrderDetailsActivity.mFragmentManager.beginTransaction().
                        replace(R.id.fl_content, new ServiceIngEndFragment()).commitAllowingStateLoss();
                break;
        }
    }
    //完成订单
    private void completeOrder() {
        // The request carries two parameters: the shared signature from Constants and the order id
        // under "buyOrderId".
        HashMap map = new HashMap<>();
        map.put("signature", Constants.signature);
        map.put("buyOrderId", mOrderDetailsActivity.id);
        Call<ResponseBody> call = RetofitManager.mRetrofitService.completeOrder(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                    // Only HTTP 200 is parsed; other status codes are only logged above, with no
                    // dialog and no reload.
                    if (response.code() == 200) {
                        // string() consumes the response body, so it is read exactly once here and
                        // then reused.
                        String result = response.body().string();
                        XLog.tag("buyOrderPage").i("result:" + result);
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        int state = jsonObject.getInt("state");
                        String body = jsonObject.getString("body");
                        // Success needs both code 1000 and state 1; otherwise the server's body
                        // text is shown as an error. In either case, the activity then reloads the
                        // order through InitData.
                        if (code == 1000 && state == 1) {
                            TipDialog.show((AppCompatActivity) getActivity(), "订单结束成功", TipDialog.TYPE.SUCCESS);
                            //通知订单详情更新数据
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));
                            //通知订单列表更新数据
                            EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));
                            // The events are posted before the appraise screen starts, which
                            // receives the order id under the "id" extra.
                            Intent intent = new Intent(getActivity(), AppraiseActivity.class);
                            intent.putExtra("id", mOrderDetailsActivity.id);
                            startActivity(intent);

                        } else {
                            TipDialog.show((AppCompatActivity) getActivity(), body, TipDialog.TYPE.ERROR);
                        }
                        //请求订单信息
                        mOrderDetailsActivity.InitData();
                    }
                } catch (Exception e) {
                    // Missing JSON keys, a failed body read or a cast failure land here and are
                    // only logged, so the user sees no message.
                    XLog.tag("buyOrderPage").i("e:" + e.getMessage());
                }
            }

            // Transport failures show an error message.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The callback may arrive after the fragment has detached, when getActivity() is
                // null; the dialog is skipped then.
                if (getActivity() != null) {
                    TipDialog.show((AppCompatActivity) getActivity(), "网络异常，订单结束失败", TipDialog.TYPE.ERROR);
                }
            }
        });
    }
}
