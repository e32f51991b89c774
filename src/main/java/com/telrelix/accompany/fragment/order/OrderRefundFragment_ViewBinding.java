/*
 * Connects OrderRefundFragment's annotated fields to the views of its inflated layout, and later
 * detaches them. The constructor looks up each of the sixteen TextViews by id in source and
 * assigns it to the matching field of target. unbind clears target and every one of those fields,
 * so the fragment no longer references the view tree. The object is used once: construct it, then
 * call unbind at most one time.
 */
package com.telrelix.accompany.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class OrderRefundFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; a null value afterward marks the
   * binding as cleared.
   */
  private OrderRefundFragment target;

  @UiThread
  public OrderRefundFragment_ViewBinding(OrderRefundFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view is not a TextView. A layout that lacks any of these ids therefore fails
    // at bind time, not later inside a setter.
    target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_abteilungName = Utils.findRequiredViewAsType(source, R.id.tv_abteilungName, "field 'tv_abteilungName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_relation = Utils.findRequiredViewAsType(source, R.id.tv_patient_relation, "field 'tv_patient_relation'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tv_order_phone'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRefundFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expectTimeStr = null;
    target.tv_hospitalName = null;
    target.tv_abteilungName = null;
    target.tv_patient_name = null;
    target.tv_patient_relation = null;
    target.tv_patient_phone = null;
    target.tv_order_phone = null;
    target.tv_request = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
    target.tv_payCompleteTimeStr = null;
    target.tv_payType = null;
    target.tv_state = null;
    target.tv_text = null;
  }
}
