/*
 * Connects ReplaceWaitServiceFragment to its inflated layout. The constructor looks up each view
 * id in the source view, casts it and assigns it to the fragment's field, then attaches click
 * listeners to the cancel text and the message row that forward to onViewClicked. A missing id or
 * a view of the wrong type makes the constructor throw, with the quoted field or method
 * description in the message. unbind undoes this once, clearing fields and listeners; a second
 * call throws.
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

public class ReplaceWaitServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ReplaceWaitServiceFragment target;

  /**
   * Kept so that unbind can remove the cancel view's click listener.
   */
  private View cancelClickView;

  /**
   * Kept so that unbind can remove the message row's click listener.
   */
  private View messageClickView;

  @UiThread
  public ReplaceWaitServiceFragment_ViewBinding(final ReplaceWaitServiceFragment target,
      View source) {
    this.target = target;

    target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    View view;
    // tv_cancel is both a field and a click source, so it is found once as a plain View. It is
    // then cast for the field and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession until the main
    // thread re-enables it, so a double tap starts only one refund-policy request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // ll_mesage has no field, so only its listener is attached. It shares onViewClicked with
    // tv_cancel, which tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
    messageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplaceWaitServiceFragment target = this.target;
    // After the first unbind the target is null, so any later call fails here before touching
    // fields.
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
    target.ico_message = null;
    target.tv_cancel = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_payType = null;
    target.tv_priceCent = null;
    target.tv_payCompleteTimeStr = null;
    target.tv_text = null;

    // Removing the listeners means the views no longer reference the fragment through the captured
    // target.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
  }
}
