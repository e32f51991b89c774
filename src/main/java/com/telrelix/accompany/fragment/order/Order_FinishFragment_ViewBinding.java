/*
 * Connects Order_FinishFragment's annotated views to its inflated layout, and wires the ll_mesage
 * click to the fragment's onViewClicked. The constructor looks up every required view by id and
 * assigns it to the matching field of target. For ll_mesage it also keeps the view in
 * llMesageClickView and attaches a debouncing click listener. unbind reverses both steps: it nulls
 * every field, then removes the listener through the stored view. Construct the object once per
 * inflated view, and call unbind at most once afterward.
 */
package com.telrelix.accompany.fragment.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class Order_FinishFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind relies on this.
   */
  private Order_FinishFragment target;

  /**
   * Kept separately because unbind nulls target.ll_mesage before it detaches the listener, so it
   * needs its own handle to the view.
   */
  private View llMesageClickView;

  @UiThread
  public Order_FinishFragment_ViewBinding(final Order_FinishFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted text names the field in that message.
    target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_abteilungName = Utils.findRequiredViewAsType(source, R.id.tv_abteilungName, "field 'tv_abteilungName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_relation = Utils.findRequiredViewAsType(source, R.id.tv_patient_relation, "field 'tv_patient_relation'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tv_order_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // findRequiredView followed by castView is used instead of the one-step lookup because the
    // plain View is also needed for the listener. The description names both the field and the
    // click method, since both depend on this id.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "field 'll_mesage' and method 'onViewClicked'");
    target.ll_mesage = Utils.castView(view, R.id.ll_mesage, "field 'll_mesage'", LinearLayout.class);
    llMesageClickView = view;
    // DebouncingOnClickListener drops taps that arrive before its previous click has been reset,
    // which helps keep a quick double tap from opening the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.ll_registration = Utils.findRequiredViewAsType(source, R.id.ll_registration, "field 'll_registration'", LinearLayout.class);
    target.tv_hospital_Name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_Name, "field 'tv_hospital_Name'", TextView.class);
    target.tv_abteilung_Name = Utils.findRequiredViewAsType(source, R.id.tv_abteilung_Name, "field 'tv_abteilung_Name'", TextView.class);
    target.tv_patient_TimeStr = Utils.findRequiredViewAsType(source, R.id.tv_patient_TimeStr, "field 'tv_patient_TimeStr'", TextView.class);
    target.tv_doctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctorName, "field 'tv_doctorName'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Order_FinishFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expectTimeStr = null;
    target.tv_hospitalName = null;
    target.tv_abteilungName = null;
    target.tv_patient_name = null;
    target.tv_patient_relation = null;
    target.tv_patient_phone = null;
    target.tv_order_phone = null;
    target.tv_name = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.ico_message = null;
    target.tv_message = null;
    target.ll_mesage = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_payType = null;
    target.tv_priceCent = null;
    target.tv_payCompleteTimeStr = null;
    target.tv_request = null;
    target.tv_service = null;
    target.ll_registration = null;
    target.tv_hospital_Name = null;
    target.tv_abteilung_Name = null;
    target.tv_patient_TimeStr = null;
    target.tv_doctorName = null;
    target.tv_text = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // fragment reachable.
    llMesageClickView.setOnClickListener(null);
    llMesageClickView = null;
  }
}
