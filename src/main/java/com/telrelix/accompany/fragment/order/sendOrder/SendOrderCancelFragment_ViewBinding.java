/*
 * Connects SendOrderCancelFragment to its inflated layout. The constructor looks up each TextView
 * by id, stores it in the matching fragment field, and puts debounced click listeners on the QR
 * and bar image views that call onViewClicked. unbind reverses this by nulling those fields and
 * detaching both listeners, and it may be called only once per binding.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class SendOrderCancelFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields. It becomes null after unbind, which is how a
   * second unbind call is detected.
   */
  private SendOrderCancelFragment target;

  /**
   * Kept only so unbind can remove the click listener from these two views.
   */
  private View ivQrView;
  private View ivBarView;

  @UiThread
  public SendOrderCancelFragment_ViewBinding(final SendOrderCancelFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so the layout must contain every id listed here.
    target.tv_expecttimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expecttimeStr, "field 'tv_expecttimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tv_viewtv = Utils.findRequiredViewAsType(source, R.id.tv_viewtv, "field 'tv_viewtv'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    // One local variable is reused for both clickable views; each view is saved in its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    ivQrView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures the constructor parameter rather than the field, so this listener keeps the
        // fragment reachable until unbind removes it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar, "method 'onViewClicked'");
    ivBarView = view;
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
    SendOrderCancelFragment target = this.target;
    // A second call fails fast here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the destroyed view hierarchy be collected while the fragment
    // instance itself lives on.
    target.tv_expecttimeStr = null;
    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_report = null;
    target.tv_phone = null;
    target.tv_request = null;
    target.tv_view = null;
    target.tv_viewtv = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
    target.tv_addressee_phone = null;
    target.tv_addressee_location = null;
    target.tv_addressee_name = null;

    // Removing the listeners before dropping the references also releases the fragment captured by
    // each listener.
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    ivBarView.setOnClickListener(null);
    ivBarView = null;
  }
}
