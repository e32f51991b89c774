/*
 * Fills InsuranceWaitOrderFragment's thirteen text-view fields from an inflated layout and nulls
 * them again on unbind. No listeners are attached, so unbind only has to clear the target and the
 * fields.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class InsuranceWaitOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what rejects a second unbind.
   */
  private InsuranceWaitOrderFragment target;

  @UiThread
  public InsuranceWaitOrderFragment_ViewBinding(InsuranceWaitOrderFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing from source or the view is
    // not a TextView, and it names the field in the message.
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_recognizee_name = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_name, "field 'tv_recognizee_name'", TextView.class);
    target.tv_recognizee_phone = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_phone, "field 'tv_recognizee_phone'", TextView.class);
    target.tv_insurance_name = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tv_insurance_name'", TextView.class);
    target.tv_insurance_type = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tv_insurance_type'", TextView.class);
    target.tv_insurance_code = Utils.findRequiredViewAsType(source, R.id.tv_insurance_code, "field 'tv_insurance_code'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceWaitOrderFragment target = this.target;
    // Throws on a repeat call, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment keeps no view references, and any later read of these fields gets
    // null.
    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_recognizee_name = null;
    target.tv_recognizee_phone = null;
    target.tv_insurance_name = null;
    target.tv_insurance_type = null;
    target.tv_insurance_code = null;
    target.tv_service_time = null;
    target.tv_request = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
  }
}
