/*
 * Binds InsuranceWaitFinishFragment's view fields to an inflated layout and routes clicks on the
 * rating row to the fragment's onViewClicked. The constructor fills twenty fields through typed
 * lookups. The row uses a separate find-and-cast so the same view can also get a click listener.
 * unbind nulls all twenty-one fields, detaches that listener and clears the target.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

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

public class InsuranceWaitFinishFragment_ViewBinding implements Unbinder {
  private InsuranceWaitFinishFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view object it was set on.
   */
  private View llMesageView;

  @UiThread
  public InsuranceWaitFinishFragment_ViewBinding(final InsuranceWaitFinishFragment target,
      View source) {
    this.target = target;

    View view;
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
    // tv_accompany_name reads the view with id tv_name, unlike the other fields, whose ids match
    // their names.
    target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The message names both the field and the click method, so a layout without ll_mesage fails
    // here and the error points to both users of that id.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "field 'll_mesage' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found under ll_mesage is not a
    // LinearLayout.
    target.ll_mesage = Utils.castView(view, R.id.ll_mesage, "field 'll_mesage'", LinearLayout.class);
    llMesageView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread after a click, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can reach it. The call goes straight to the fragment and
        // does not check whether unbind has run.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceWaitFinishFragment target = this.target;
    // A repeat unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tv_message = null;
    target.ll_mesage = null;

    // Detaching the listener keeps the view from holding the anonymous class, which in turn holds
    // the fragment.
    llMesageView.setOnClickListener(null);
    llMesageView = null;
  }
}
