/*
 * Shows the details of an order still in progress: patient and appointment, the assigned
 * companion, payment data and, when present, a registration block. onCreateView inflates the
 * layout and binds the views. It then takes every bean from the static
 * OrderDetailsActivity.instance, and initData fills the views in a fixed order. The companion
 * nickname saved by setOrderAccompany is later used by the click handler, which either opens a
 * conversation through the activity or swaps the content container to ServiceIngFragment.
 */
package com.telrelix.accompany.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.OrderDetailsActivity;
import com.telrelix.accompany.event.OrderAccompanyBean;
import com.telrelix.accompany.event.OrderInfoBean;
import com.telrelix.accompany.event.OrderRegistrationBean;
import com.telrelix.accompany.event.PatientDtoBean;
import com.telrelix.accompany.utils.FileUtils;
import com.telrelix.accompany.view.GlideRoundTransform;

public class OrderIngInfoFragment extends Fragment {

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
  @BindView(R.id.tv_message)
  TextView tv_message;
  @BindView(R.id.ll_mesage)
  LinearLayout ll_mesage;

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


  /**
   * Taken from the static activity instance in onCreateView; it must be non-null and already hold
   * its beans when this fragment's view is created, since initData reads them at once.
   */
  private OrderDetailsActivity mOrderDetailsActivity;

  @androidx.annotation.Nullable
  @Override
  public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_order_ing_info, container, false);
    // Binding must come before initData, because every setter writes into the @BindView fields,
    // which stay null until bind runs.
    ButterKnife.bind(this, view);
    mOrderDetailsActivity = OrderDetailsActivity.instance;
    initData();
    return view;
  }

  private void initData() {
    // Each setter expects a non-null bean. The registration block is hidden unless mIsRegistration
    // is true, in which case setOrderRegistration makes it visible.
    setPatientDto(mOrderDetailsActivity.mOrderBena);
    setOrderAccompany(mOrderDetailsActivity.mOrderAccompany);
    setOrderInfo(mOrderDetailsActivity.mOrderInfoBean);
    if (mOrderDetailsActivity.mIsRegistration) {
      setOrderRegistration(mOrderDetailsActivity.mOrderRegistrationBean);
    } else {
      ll_registration.setVisibility(View.GONE);
    }

  }

  private void setPatientDto(PatientDtoBean orderBena) {

    tv_expectTimeStr.setText(orderBena.getExpectTimeStr());
    tv_hospitalName.setText(orderBena.getHospitalName());
    // The text is the name, two spaces, 男 when sex is 1 and 女 for any other value, two spaces,
    // then the age; for sex 1 and age 30 it ends with 男  30.
    tv_patient_name.setText(orderBena.getPatient_name() + "  " + (orderBena.getPatient_sex() == 1 ? "男" : "女") + "  " + orderBena.getPatient_age());
    tv_abteilungName.setText(orderBena.getAbteilungName());

    tv_patient_relation.setText(orderBena.getPatient_relation_text());
    tv_patient_phone.setText(orderBena.getPhone());

    tv_order_phone.setText(orderBena.getPatientMemberPhone());
    tv_request.setText(orderBena.getSpecialRequirement());
  }

  private void setOrderInfo(OrderInfoBean orderInfoBean) {

    tv_createTimeStr.setText(orderInfoBean.getCreateTimeStr());
    tv_orderNo.setText(orderInfoBean.getOrderNo());
    // The price string is passed through FileUtils.StringSplit, and the result is shown after the
    // ¥ sign.
    String price = orderInfoBean.getPriceCent();
    tv_priceCent.setText("¥" + FileUtils.StringSplit(price));
    tv_payCompleteTimeStr.setText(orderInfoBean.getPayCompleteTimeStr());
    // Only pay types 1, 2 and 3 get a label; any other value leaves tv_payType with whatever text
    // the layout gave it.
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
  }

  /**
   * Saved by setOrderAccompany so that a tap on the message row can pass the companion's nickname
   * to rongyun; it stays null until that setter runs.
   */
  String nickName;

  private void setOrderAccompany(OrderAccompanyBean bean) {
    // An empty nickname is shown as a dash, and further down it also switches the message icon to
    // ico_message_no and disables it.
    tv_name.setText(bean.getNickName().equals("") ? "-" : bean.getNickName());
    nickName = bean.getNickName();
//    设置圆角
    Glide.with(this)
            .load(bean.getHeadImg())
            .circleCrop()
            .dontAnimate()
            .transform(new GlideRoundTransform(getActivity(), 8))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(iv_head);

    // Sex 0 hides the label with INVISIBLE, which keeps its space in the layout; 1 shows 男 and any
    // other value shows 女.
    tv_sex.setVisibility(bean.getSex() == 0 ? View.INVISIBLE : View.VISIBLE);
    tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
    tv_score.setText(bean.getOverallMeritStr());
    // When the score string is empty, tv_evaluate shows a dash instead of the 评分 label.
    tv_evaluate.setText(bean.getOverallMeritStr().equals("") ? "-" : "评分 ");
    ico_message.setImageResource(bean.getNickName().equals("") ? R.mipmap.ico_message_no : R.mipmap.ico_message);
    ico_message.setEnabled(bean.getNickName().equals("") ? false : true);
  }

  private void setOrderRegistration(OrderRegistrationBean registrationBean) {
    // The block may have been hidden in the layout, so it is made visible before it is filled.
    ll_registration.setVisibility(View.VISIBLE);
    tv_hospital_Name.setText(registrationBean.getHospitalName());
    tv_abteilung_Name.setText(registrationBean.getAbteilungName());
    tv_patient_TimeStr.setText(registrationBean.getPatientTimeStr());
    // The doctor line is the name, then 普通号 for type 1 or 专家号 for any other type, then the doctor
    // type name, each separated by two spaces.
    tv_doctorName.setText(registrationBean.getDoctorName() + "  " + (registrationBean.getType() == 1 ? "普通号" : "专家号") + "  " + registrationBean.getDoctorTypeName());

  }


  /**
   * Both ids get debounced listeners in OrderIngInfoFragment_ViewBinding, which call this method
   * with the tapped view.
   */
  @OnClick({R.id.ll_mesage, R.id.tv_order_info})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_mesage:
        mOrderDetailsActivity.rongyun(nickName);
        break;
      case R.id.tv_order_info:
        // Replaces whatever is in fl_content with a new ServiceIngFragment through the activity's
        // static fragment manager; commit is asynchronous, so the swap happens on a later
        // main-thread pass.
        OrderDetailsActivity.mFragmentManager.beginTransaction().replace(R.id.fl_content, new ServiceIngFragment()).commit();

        break;
    }
  }
}
