/*
 * Fills an order screen that is waiting for payment. It shows patient details, order details, the
 * companion's profile and a countdown of the time left to pay, and it offers cancel, message and
 * pay actions. Data and control run through the static OrderDetailsActivity.instance: the fragment
 * reads the activity's patient, companion and order beans, keeps its countdown timer in the
 * activity's mTimer, and calls the activity's InitData when the countdown ends or a cancel reply
 * arrives. Cancelling passes through a confirmation dialog and a Retrofit request. On a successful
 * reply it posts two UpdateOrderStatus events.
 */
package com.telrelix.accompany.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.telrelix.accompany.activity.MoneyActivity;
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

public class WaitPlayFragment extends Fragment {
  @BindView(R.id.tv_expectTimeStr)
  TextView tv_expectTimeStr;//预计服务开始时间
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
  @BindView(R.id.tv_pay)
  TextView tv_pay;

  @BindView(R.id.tv_time)
  TextView tv_time;//剩余时间
  @BindView(R.id.tv_name)
  TextView tv_name;
  @BindView(R.id.iv_head)
  ImageView iv_head;
  @BindView(R.id.tv_sex)
  TextView tv_sex;
  @BindView(R.id.tv_evaluate)
  TextView tv_evaluate;
  @BindView(R.id.tv_score)
  TextView tv_score;//评分
  @BindView(R.id.ico_message)
  ImageView ico_message;//消息
  @BindView(R.id.tv_cancel)
  TextView tv_cancel;//取消订单
  @BindView(R.id.tv_service_type)
  TextView tv_service_type;
  @BindView(R.id.tv_createTimeStr)
  TextView tv_createTimeStr;
  @BindView(R.id.tv_orderNo)
  TextView tv_orderNo;//订单编号
  @BindView(R.id.tv_priceCent)
  TextView tv_priceCent;//订单金额
  @BindView(R.id.tv_service)
  TextView tv_service;//预约挂号|陪护
  @BindView(R.id.tv_text)
  TextView tv_text;

  /**
   * Taken from the activity's static instance rather than from getActivity(). Every setter, click
   * and timer callback goes through it, so the activity must set instance before this view is
   * created.
   */
  private OrderDetailsActivity mOrderDetailsActivity;
  /**
   * Saved by setOrderAccompany so that a later click on ll_mesage can pass the companion's
   * nickname to rongyun.
   */
  String nickName;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_wait_play, container, false);
    // Binding has to come before initData, because the setters write into the annotated fields
    // that ButterKnife fills here.
    ButterKnife.bind(this,view);
    mOrderDetailsActivity = OrderDetailsActivity.instance;
    initData();
    return view;
  }

  private void initData() {
    // Each setter dereferences its bean without a null check, so the activity must have loaded all
    // three beans before this fragment is shown.
    setPatientDto(mOrderDetailsActivity.mOrderBena);
    setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
  }
  private void setPatientDto(PatientDtoBean orderDto) {
    tv_expectTimeStr.setText(orderDto.getExpectTimeStr());
    tv_hospitalName.setText(orderDto.getHospitalName());
    // Builds "name  sex  age" with two spaces between the parts. A sex code of 1 shows 男 and any
    // other code shows 女; for example, code 2 and age 30 give "<name>  女  30".
    tv_patient_name.setText(orderDto.getPatient_name() + "  " + ((orderDto.getPatient_sex() == 1) ? "男" : "女") + "  " + orderDto.getPatient_age());
    tv_patient_relation.setText(orderDto.getPatient_relation_text());
    tv_abteilungName.setText(orderDto.getAbteilungName());
    tv_patient_phone.setText(orderDto.getPhone());
    tv_order_phone.setText(orderDto.getPatientMemberPhone());
    tv_request.setText(orderDto.getSpecialRequirement());
  }

  private void setOrderInfo(OrderInfoBean orderInfo) {
    tv_createTimeStr.setText(orderInfo.getCreateTimeStr());
    tv_orderNo.setText(orderInfo.getOrderNo());
    String priceCent = orderInfo.getPriceCent();
    // The amount label and the pay button both show priceCent after FileUtils.StringSplit, with a
    // ¥ prefix.
    tv_priceCent.setText("¥" + FileUtils.StringSplit(priceCent));
    tv_pay.setText("立即支付  ¥" + FileUtils.StringSplit(priceCent));
    tv_service_type.setText(orderInfo.getServiceName());//服务类型
    // timeShow treats this value as seconds and multiplies it by 1000 to build the countdown.
    timeShow(orderInfo.getPaySurplusTimer());//剩余支付时间
    // A service type of 1 shows 预约挂号, and any other value shows 陪护.
    if (orderInfo.getServiceType() == 1) {
      tv_service.setText("预约挂号");
    } else {
      tv_service.setText("陪护");
    }
  }

  private void setOrderAccompany(OrderAccompanyBean orderAccompanyBean) {
    tv_name.setText(orderAccompanyBean.getNickName().equals("") ? "-" : orderAccompanyBean.getNickName());
    nickName = orderAccompanyBean.getNickName();
    Glide.with(this)
      .load(orderAccompanyBean.getHeadImg())
      .circleCrop()
      .dontAnimate()
      .transform(new GlideRoundTransform(getActivity(), 8))
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .into(iv_head);
    // A sex code of 0 hides the label but keeps its space, because INVISIBLE is used rather than
    // GONE. The text below is still set, so code 1 gives 男 and any other code gives 女.
    tv_sex.setVisibility(orderAccompanyBean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
    tv_sex.setText(orderAccompanyBean.getSex() == 1 ? "男" : "女");
    tv_score.setText(orderAccompanyBean.getOverallMeritStr());
    // When the score string is empty this shows "-"; otherwise it shows the label 评分 next to the
    // score in tv_score.
    tv_evaluate.setText(orderAccompanyBean.getOverallMeritStr().equals("") ? "-" : "评分 ");
    ico_message.setImageResource(orderAccompanyBean.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
    ico_message.setEnabled(!orderAccompanyBean.getNickName().equals(""));
  }

  @OnClick({R.id.tv_cancel, R.id.ll_mesage,R.id.tv_pay})
  public void onViewClicked(View view) {
    // ll_mesage opens a chat with the saved nickName through the activity. tv_pay starts
    // MoneyActivity and passes the activity's order id as the "id" extra.
    switch (view.getId()) {
      case R.id.tv_cancel://取消订单
        CancelOlder();
        break;
      case R.id.ll_mesage:
        mOrderDetailsActivity.rongyun(nickName);
        break;
      case R.id.tv_pay://立即支付
        Intent mIntent = new Intent(getActivity(), MoneyActivity.class);
        mIntent.putExtra("id", mOrderDetailsActivity.id);
        startActivity(mIntent);
        break;
    }
  }

  /**
   * A value of 0 shows 00:00 and starts no timer. Otherwise it counts down timer*1000 ms and ticks
   * every 1000 ms; for example, 90 gives 90000 ms, and each tick writes TimeUtils.formatTimeS of
   * the remaining milliseconds.
   */
  private void timeShow(long timer) {
    if (timer == 0) {
      tv_time.setText("00:00");
    } else {
      // The timer lives on the activity, not the fragment, and onDestroyView cancels it through
      // that same field.
      mOrderDetailsActivity.mTimer = new CountDownTimer(timer * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          tv_time.setText(TimeUtils.formatTimeS(millisUntilFinished));
        }

        @Override
        public void onFinish() {
          // When the payment window reaches zero, control passes back to the activity's InitData.
          mOrderDetailsActivity.InitData();
        }
      };
      mOrderDetailsActivity.mTimer.start();
    }
  }

  private void CancelOlder() {

    MessageDialog.show((AppCompatActivity) getActivity(), "取消订单", "是否确认取消订单？", "确定", "取消")
      .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
        @Override
        public boolean onClick(BaseDialog baseDialog, View v) {
          HashMap<String, Object> params = new HashMap<>();
          params.put("signature", Constants.signature);
          // The order id comes from the static instance, the same activity held in
          // mOrderDetailsActivity.
          params.put("buyOrderId", OrderDetailsActivity.instance.id);
          // enqueue returns at once, and the reply arrives later in the callbacks below.
          RetofitManager.mRetrofitService.cancelOrder(params)
            .enqueue(new Callback<ResponseBody>() {
              @Override
              public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                XLog.tag("buyOrderPage").i("code:" + response.code());
                try {
                  // Only HTTP 200 is parsed; any other status is logged and then ignored. The JSON
                  // must contain code, state and body; a missing key throws JSONException, which
                  // the catch below logs.
                  if (response.code() == 200) {
                    String body = response.body().string();
                    XLog.tag("buyOrderPage").i("result:" + body);
                    JSONObject jsonObject = new JSONObject(body);
                    int code = jsonObject.getInt("code");
                    int state = jsonObject.getInt("state");
                    String body1 = jsonObject.getString("body");
                    // Success needs both code 1000 and state 1. The success message shown is the
                    // reply's body string, and the error message is code_msg.
                    if (code == 1000 && state == 1) {
                      // Two events are posted so that the details page and the order list each
                      // refresh.
                      EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_details_updates));//刷新订单详情页
                      EventBus.getDefault().post(new UpdateOrderStatus(UpdateOrderStatus.Order_list_updates));//刷新订单列表页
                      TipDialog.show((AppCompatActivity) getActivity(), body1, TipDialog.TYPE.SUCCESS);
                    } else {
                      TipDialog.show((AppCompatActivity) getActivity(), jsonObject.getString("code_msg"), TipDialog.TYPE.ERROR);
                    }
                    // Runs for both a success and an error reply, as long as the status was 200
                    // and parsing did not throw.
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
          return false;
        }
      });
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    XLog.tag("setOrderInfo").i("onDestroyView:" + "mTimer != null");
    // Without this cancel, the timer held by the activity would keep ticking into tv_time after
    // this view is destroyed.
    if (mOrderDetailsActivity.mTimer != null) {
      mOrderDetailsActivity.mTimer.cancel();
      XLog.tag("setOrderInfo").i("onDestroyView: mTimer.cancel() ");
    }
  }
}
