/*
 * Connects the fourteen TextView fields of OrderCancelFragment to views in an inflated hierarchy,
 * then releases them again. The constructor runs when ButterKnife.bind is called and looks up each
 * field's view by id. unbind reverses this by clearing every field. A binding may be unbound only
 * once.
 */
package com.telrelix.accompany.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class OrderCancelFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same fragment. It is set to null on unbind, which marks the
   * binding as spent.
   */
  private OrderCancelFragment target;

  @UiThread
  public OrderCancelFragment_ViewBinding(OrderCancelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or is not a TextView; the
    // quoted field name goes into that error message.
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
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call is detected as a repeat.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view hierarchy, so a destroyed
    // view is not kept alive through the fragment.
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
    target.tv_text = null;
    target.tv_service = null;
  }
}
