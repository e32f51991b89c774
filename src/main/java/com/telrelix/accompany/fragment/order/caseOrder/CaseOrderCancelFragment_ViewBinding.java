/*
 * Looks up each view of CaseOrderCancelFragment by id and stores it on the fragment. The three
 * images get debounced listeners that pass the tapped view to onViewClicked. tv_name is bound to
 * R.id.tv_patient_name, the one field whose id differs from its name. All lookups are required, so
 * a missing id or wrong view class fails construction with a message naming the field.
 */
package com.telrelix.accompany.fragment.order.caseOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * Binds CaseOrderCancelFragment's fields and its three thumbnail clicks to views of
 * fragment_case_cancel, and undoes this in unbind.
 */
public class CaseOrderCancelFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null; the listeners capture the constructor
   * parameter instead.
   */
  private CaseOrderCancelFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View ivFrontView;

  private View ivReverseView;

  private View ivInvoiceView;

  @UiThread
  public CaseOrderCancelFragment_ViewBinding(final CaseOrderCancelFragment target, View source) {
    this.target = target;

    // Reused for each of the three images; the fields above keep each one after it is replaced.
    View view;
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // The id differs from the field name, so a layout change must keep tv_patient_name for this
    // lookup to succeed.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", TextView.class);
    target.tv_hospital_time = Utils.findRequiredViewAsType(source, R.id.tv_hospital_time, "field 'tv_hospital_time'", TextView.class);
    target.tv_departments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tv_departments'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    // findRequiredView plus castView gives one lookup for both the field and the listener, and the
    // failure message names both.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onViewClicked'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    ivFrontView = view;
    // The debouncing listener drops clicks until it re-enables itself, so a double tap opens one
    // image dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three images call the same method, which picks the stored address by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'iv_reverse' and method 'onViewClicked'");
    target.iv_reverse = Utils.castView(view, R.id.iv_reverse, "field 'iv_reverse'", ImageView.class);
    ivReverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onViewClicked'");
    target.iv_invoice = Utils.castView(view, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    ivInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mailing and order-info views are found after the images; the lookup order does not
    // change what is bound.
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseOrderCancelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.tv_hospital = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_admission = null;
    target.tv_hospital_time = null;
    target.tv_departments = null;
    target.tv_use = null;
    target.iv_front = null;
    target.iv_reverse = null;
    target.iv_invoice = null;
    target.tv_addressee_phone = null;
    target.tv_addressee_location = null;
    target.tv_addressee_name = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;

    // Removing the listeners stops the image views from keeping the fragment reachable after
    // unbind.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivReverseView.setOnClickListener(null);
    ivReverseView = null;
    ivInvoiceView.setOnClickListener(null);
    ivInvoiceView = null;
  }
}
