/*
 * Connects a ReplaceServiceFinishFragment to its inflated layout. The constructor writes eighteen
 * looked-up views into the fragment's fields and sends clicks on the ll_mesage row to its
 * onViewClicked. unbind nulls those fields and removes the listener. Only one clickable view is
 * wired, matching the single id in the fragment's OnClick handler.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class ReplaceServiceFinishFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  private ReplaceServiceFinishFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View llMesageView;

  /**
   * Runs on the main thread with source as the inflated layout. A missing id or a view of another
   * type makes the lookup throw, naming the field through the quoted text.
   */
  @UiThread
  public ReplaceServiceFinishFragment_ViewBinding(final ReplaceServiceFinishFragment target, View source) {
    this.target = target;

    View view;
    target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // tv_message is bound here because setOrderInfo writes the appraise label into it.
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
    llMesageView = view;
    // The debouncing listener stops a rapid second tap from starting a second appraisal screen. It
    // captures target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call once per binding when the fragment's view is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReplaceServiceFinishFragment target = this.target;
    // A repeated call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expectTimeStr = null;
    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_request = null;
    target.tv_name = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.tv_message = null;
    target.ico_message = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_payType = null;
    target.tv_priceCent = null;
    target.tv_payCompleteTimeStr = null;
    target.tv_text = null;

    // Detaching the listener means the row no longer references the fragment through the captured
    // target.
    llMesageView.setOnClickListener(null);
    llMesageView = null;
  }
}
