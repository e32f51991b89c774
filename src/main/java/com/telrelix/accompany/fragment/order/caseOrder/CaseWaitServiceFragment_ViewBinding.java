/*
 * Ties each CaseWaitServiceFragment field to its layout id by lookup and cast, and keeps the five
 * clickable views so their listeners can be removed later. unbind clears the target, every field
 * and each listener. Because target is nulled first, a second unbind throws IllegalStateException
 * instead of touching views that are already released.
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
 * Binds the views of fragment_case_wait_service to CaseWaitServiceFragment's fields and routes the
 * five clickable views to onViewClicked. Each lookup is required, so a missing id or a view of the
 * wrong type throws at bind time.
 */
public class CaseWaitServiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private CaseWaitServiceFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View ivFrontView;

  private View ivReverseView;

  private View ivInvoiceView;

  private View tvCancelView;

  private View llMesageView;

  /**
   * Runs on the UI thread over the view the fragment inflated; ButterKnife.bind in onCreateView
   * creates this binding.
   */
  @UiThread
  public CaseWaitServiceFragment_ViewBinding(final CaseWaitServiceFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found as a plain View, cast into the field, stored for
    // unbind, then given a listener.
    View view;
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // The fragment's tv_name field is bound to R.id.tv_patient_name, while R.id.tv_name is bound
    // to tv_accompany_name further down.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", TextView.class);
    target.tv_hospital_time = Utils.findRequiredViewAsType(source, R.id.tv_hospital_time, "field 'tv_hospital_time'", TextView.class);
    target.tv_departments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tv_departments'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    // The description string names both the field and the method, so a missing-view error says
    // what needed that id.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onViewClicked'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    ivFrontView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
    target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    // tv_cancel and ll_mesage are click targets only and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
    llMesageView = view;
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
    CaseWaitServiceFragment target = this.target;
    // Checked before anything is cleared, so a second call fails fast instead of dereferencing the
    // nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the fragment; any setter that runs after
    // this would throw NullPointerException.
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
    target.tv_payType = null;
    target.tv_priceCent = null;
    target.tv_payCompleteTimeStr = null;
    target.tv_accompany_name = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.ico_message = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // fragment through the forwarding callbacks.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivReverseView.setOnClickListener(null);
    ivReverseView = null;
    ivInvoiceView.setOnClickListener(null);
    ivInvoiceView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    llMesageView.setOnClickListener(null);
    llMesageView = null;
  }
}
