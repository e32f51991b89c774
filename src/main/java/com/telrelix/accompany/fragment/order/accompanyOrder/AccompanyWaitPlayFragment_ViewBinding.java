/*
 * Connects AccompanyWaitPlayFragment's text and image fields to its layout and sends taps on
 * tv_pay and tv_cancel to the fragment's onViewClicked. Each clickable view is also kept in a
 * field here so unbind can remove its listener later. tv_cancel has a handler but no fragment
 * field. unbind nulls the fragment's fields, detaches both listeners and may run only once.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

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
 * Binds the AccompanyWaitPlayFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class AccompanyWaitPlayFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; the click listeners capture the constructor's
   * target parameter, not this field.
   */
  private AccompanyWaitPlayFragment target;

  /**
   * Kept only so unbind can detach its listener; the same view is also stored on the fragment as
   * tv_pay.
   */
  private View tvPayView;

  /**
   * The tv_cancel view, held here only for unbind, since the fragment has no field for it.
   */
  private View tvCancelView;

  @UiThread
  public AccompanyWaitPlayFragment_ViewBinding(final AccompanyWaitPlayFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the fields above keep each one after it is
    // overwritten.
    View view;
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_demand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tv_demand'", TextView.class);
    target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_chaperoneAge = Utils.findRequiredViewAsType(source, R.id.tv_chaperoneAge, "field 'tv_chaperoneAge'", TextView.class);
    target.tv_serviceNum = Utils.findRequiredViewAsType(source, R.id.tv_serviceNum, "field 'tv_serviceNum'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // If tv_pay is missing, findRequiredView fails with a message naming both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the next main-thread pass, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method with the tapped view, so onViewClicked has to tell
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because tv_cancel is not stored on the fragment.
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
    AccompanyWaitPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws instead of nulling the fields twice.
    this.target = null;

    target.tv_service_time = null;
    target.tv_service_type = null;
    target.tv_demand = null;
    target.tv_patientName = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_chaperoneAge = null;
    target.tv_serviceNum = null;
    target.tv_score = null;
    target.tv_pay = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
