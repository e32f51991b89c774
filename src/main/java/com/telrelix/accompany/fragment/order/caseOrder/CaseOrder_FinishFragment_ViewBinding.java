/*
 * Connects CaseOrder_FinishFragment's annotated fields to views in the inflated layout and routes
 * clicks on five image and appraisal views to its onViewClicked. The constructor looks up every
 * view by id in source and assigns it to the fragment. It also keeps the five clickable views in
 * private View fields so unbind can detach their listeners later. unbind clears the fragment's
 * view fields and those listeners, and may run only once per binding.
 */
package com.telrelix.accompany.fragment.order.caseOrder;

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

/**
 * Implements butterknife's Unbinder, the handle that releases this binding's references.
 */
public class CaseOrder_FinishFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private CaseOrder_FinishFragment target;

  /**
   * Kept only so unbind can remove the click listener from iv_front. The other four View fields do
   * the same for iv_reverse, iv_invoice, iv_photo and ll_mesage.
   */
  private View view7f0a0161;

  private View view7f0a0177;

  private View view7f0a016a;

  private View view7f0a0171;

  private View view7f0a01a9;

  /**
   * Must run on the UI thread after the layout is inflated, since it reads views out of source.
   */
  @UiThread
  public CaseOrder_FinishFragment_ViewBinding(final CaseOrder_FinishFragment target,
      View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view before it is cast and stored.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type. The layout must therefore contain every id bound
    // here.
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // The field tv_name is bound to R.id.tv_patient_name, while R.id.tv_name goes to
    // tv_accompany_name further down. Renaming either layout id means changing both the annotation
    // and this line.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
    target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", TextView.class);
    target.tv_hospital_time = Utils.findRequiredViewAsType(source, R.id.tv_hospital_time, "field 'tv_hospital_time'", TextView.class);
    target.tv_departments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tv_departments'", TextView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    // Clickable views use findRequiredView and then castView, so the untyped View can be kept for
    // unbind and given a listener. The description string names both the field and onViewClicked
    // for the error message.
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onViewClicked'");
    target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
    view7f0a0161 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not open
    // two screens. doClick passes the tapped view to onViewClicked, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'iv_reverse' and method 'onViewClicked'");
    target.iv_reverse = Utils.castView(view, R.id.iv_reverse, "field 'iv_reverse'", ImageView.class);
    view7f0a0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onViewClicked'");
    target.iv_invoice = Utils.castView(view, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    view7f0a016a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // ll_mesage gets the same kind of listener, so the appraisal row shares onViewClicked with the
    // four images.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "field 'll_mesage' and method 'onViewClicked'");
    target.ll_mesage = Utils.castView(view, R.id.ll_mesage, "field 'll_mesage'", LinearLayout.class);
    view7f0a01a9 = view;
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
    target.tv_consignee_location = Utils.findRequiredViewAsType(source, R.id.tv_consignee_location, "field 'tv_consignee_location'", TextView.class);
    target.tv_waybill = Utils.findRequiredViewAsType(source, R.id.tv_waybill, "field 'tv_waybill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClicked'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view7f0a0171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_expressage_size = Utils.findRequiredViewAsType(source, R.id.tv_expressage_size, "field 'tv_expressage_size'", TextView.class);
    // tv_text is bound but given no listener.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseOrder_FinishFragment target = this.target;
    // A second unbind throws instead of doing nothing. target is copied to a local and the field
    // is cleared first, so the guard trips on every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view without holding the old view
    // hierarchy.
    target.tv_hospital = null;
    target.tv_name = null;
    target.tv_identity = null;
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
    target.tv_accompany_name = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.ico_message = null;
    target.tv_message = null;
    target.ll_mesage = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_payType = null;
    target.tv_priceCent = null;
    target.tv_payCompleteTimeStr = null;
    target.tv_consignee_location = null;
    target.tv_waybill = null;
    target.iv_photo = null;
    target.tv_expressage_size = null;
    target.tv_text = null;

    // Listeners are removed from the stored views too, since each anonymous listener holds the
    // fragment through the constructor's target parameter.
    view7f0a0161.setOnClickListener(null);
    view7f0a0161 = null;
    view7f0a0177.setOnClickListener(null);
    view7f0a0177 = null;
    view7f0a016a.setOnClickListener(null);
    view7f0a016a = null;
    view7f0a01a9.setOnClickListener(null);
    view7f0a01a9 = null;
    view7f0a0171.setOnClickListener(null);
    view7f0a0171 = null;
  }
}
