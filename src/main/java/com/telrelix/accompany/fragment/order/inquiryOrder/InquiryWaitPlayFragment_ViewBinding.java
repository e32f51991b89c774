/*
 * Connects InquiryWaitPlayFragment's TextView fields to views in the inflated layout by id, and
 * routes clicks on the pay and cancel views to onViewClicked. The constructor looks up each
 * required view, failing if one is missing or has the wrong type. It keeps the two clickable views
 * so unbind can detach their listeners. unbind clears every field and listener, and a second call
 * throws.
 */
package com.telrelix.accompany.fragment.order.inquiryOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class InquiryWaitPlayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private InquiryWaitPlayFragment target;

  /**
   * Holds the pay view so unbind can remove its click listener.
   */
  private View view2131362936;

  /**
   * Holds the cancel view so unbind can remove its click listener.
   */
  private View view2131362836;

  @UiThread
  public InquiryWaitPlayFragment_ViewBinding(final InquiryWaitPlayFragment target, View source) {
    this.target = target;

    View view;
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    target.abteilungName = Utils.findRequiredViewAsType(source, R.id.abteilungName, "field 'abteilungName'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    target.tv_conent = Utils.findRequiredViewAsType(source, R.id.tv_conent, "field 'tv_conent'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // tv_pay is both a field and a click target, so it is found as a plain View, cast for the
    // field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131362936 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    // The cancel view has no field on the fragment; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131362836 = view;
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
    InquiryWaitPlayFragment target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hospital = null;
    target.abteilungName = null;
    target.tv_name = null;
    target.tv_service_time = null;
    target.tv_phone = null;
    target.tv_contacts = null;
    target.tv_conent = null;
    target.tv_time = null;
    target.tv_pay = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous handlers.
    view2131362936.setOnClickListener(null);
    view2131362936 = null;
    view2131362836.setOnClickListener(null);
    view2131362836 = null;
  }
}
