/*
 * Attaches SendOrderRefundFragment to its layout. The constructor finds every TextView by id and
 * assigns it to the matching fragment field, then gives the QR and bar image views debounced click
 * listeners that forward to onViewClicked. unbind undoes all of it, nulling the fields and
 * removing both listeners. The binding holds the fragment only until unbind, which throws if
 * called a second time.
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

public class SendOrderRefundFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills and later clears; set to null in unbind so a repeated
   * call can be detected.
   */
  private SendOrderRefundFragment target;

  /**
   * References kept only so unbind can detach the click listeners from the QR and bar views.
   */
  private View ivQrView;
  private View ivBarView;

  @UiThread
  public SendOrderRefundFragment_ViewBinding(final SendOrderRefundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the view tree or the view is not a
    // TextView, so every id below must exist in the refund layout.
    target.tv_expecttimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expecttimeStr, "field 'tv_expecttimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_qr_size = Utils.findRequiredViewAsType(source, R.id.tv_qr_size, "field 'tv_qr_size'", TextView.class);
    target.tv_bar_size = Utils.findRequiredViewAsType(source, R.id.tv_bar_size, "field 'tv_bar_size'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tv_viewtv = Utils.findRequiredViewAsType(source, R.id.tv_viewtv, "field 'tv_viewtv'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    // The same local variable serves both clickable views, so each one is saved to its own field
    // before the variable is reused.
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    ivQrView = view;
    // Debouncing ignores a click that arrives too soon after the previous one, so a fast double
    // tap starts ImageActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Refers to the final constructor parameter rather than the field, so the fragment stays
        // reachable through this listener until unbind clears it.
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
    SendOrderRefundFragment target = this.target;
    // Guards against a double unbind, which would otherwise silently clear fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's hold on the destroyed views so they can be
    // garbage collected.
    target.tv_expecttimeStr = null;
    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_report = null;
    target.tv_phone = null;
    target.tv_request = null;
    target.tv_qr_size = null;
    target.tv_bar_size = null;
    target.tv_view = null;
    target.tv_viewtv = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
    target.tv_text = null;
    target.tv_addressee_phone = null;
    target.tv_addressee_location = null;
    target.tv_addressee_name = null;

    // Detaching the listeners also drops the fragment captured inside each anonymous listener.
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    ivBarView.setOnClickListener(null);
    ivBarView = null;
  }
}
