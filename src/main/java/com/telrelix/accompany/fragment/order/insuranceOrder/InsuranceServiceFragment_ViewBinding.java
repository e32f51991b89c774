/*
 * Wires an InsuranceServiceFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up nineteen views under the given root by id and stores
 * each in the matching field of the target. unbind clears the stored target and sets every one of
 * those fields back to null. Construction runs on the UI thread once the layout exists, and each
 * binding can be unbound only once.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class InsuranceServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, and that null is how a second
   * unbind is detected.
   */
  private InsuranceServiceFragment target;

  @UiThread
  public InsuranceServiceFragment_ViewBinding(InsuranceServiceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view is not of the requested class, with the quoted field name in the message. A layout
    // missing any of these views therefore fails here, not later through a null field.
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
    // The field is named for the accompanying person but reads the view with id tv_name, so
    // renaming only one side breaks the lookup.
    target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceServiceFragment target = this.target;
    // this.target is cleared before the fields are nulled, so a repeat call hits this check and
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference means the fragment no longer holds these views after unbind, and any
    // later read of these fields gets null.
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
    target.tv_accompany_name = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.ico_message = null;
  }
}
