/*
 * Links SendWaitOrderFragment's annotated fields to views in the inflated layout and sends clicks
 * to its onViewClicked. The constructor looks up each view by id; the ButterKnife helpers throw if
 * a view is missing or has the wrong type. It keeps the three clickable views so that unbind can
 * remove their listeners. unbind nulls every field and listener and can run only once.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class SendWaitOrderFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SendWaitOrderFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View ivQrView;

  private View ivBarView;

  private View tvCancelView;

  @UiThread
  public SendWaitOrderFragment_ViewBinding(final SendWaitOrderFragment target, View source) {
    this.target = target;

    // Reused for each of the three clickable ids, since each needs both the raw view and a
    // listener.
    View view;
    target.tv_expecttimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expecttimeStr, "field 'tv_expecttimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    // The description string appears in the exception message if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'iv_qr' and method 'onViewClicked'");
    target.iv_qr = Utils.castView(view, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    ivQrView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is reset,
    // so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar, "field 'iv_bar' and method 'onViewClicked'");
    target.iv_bar = Utils.castView(view, R.id.iv_bar, "field 'iv_bar'", ImageView.class);
    ivBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_qr_size = Utils.findRequiredViewAsType(source, R.id.tv_qr_size, "field 'tv_qr_size'", TextView.class);
    target.tv_bar_size = Utils.findRequiredViewAsType(source, R.id.tv_bar_size, "field 'tv_bar_size'", TextView.class);
    target.rl_qr = Utils.findRequiredViewAsType(source, R.id.rl_qr, "field 'rl_qr'", RelativeLayout.class);
    target.rl_bar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rl_bar'", RelativeLayout.class);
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
    // Only the click handler is bound here; the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    SendWaitOrderFragment target = this.target;
    // Calling unbind a second time throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_expecttimeStr = null;
    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_report = null;
    target.tv_card = null;
    target.iv_qr = null;
    target.iv_bar = null;
    target.tv_phone = null;
    target.tv_request = null;
    target.tv_qr_size = null;
    target.tv_bar_size = null;
    target.rl_qr = null;
    target.rl_bar = null;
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

    // Removing the listeners drops their reference to the fragment, so the views no longer hold it
    // after unbinding.
    ivQrView.setOnClickListener(null);
    ivQrView = null;
    ivBarView.setOnClickListener(null);
    ivBarView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
