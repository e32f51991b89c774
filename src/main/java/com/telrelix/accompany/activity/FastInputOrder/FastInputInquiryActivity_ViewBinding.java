/*
 * Connects FastInputInquiryActivity to its layout. Nine typed fields and eight click sources are
 * looked up in the given root, and each click source forwards through a debounced listener to
 * onViewClicked. Only iv_select is both a field and a click source. rl_type is a field without a
 * listener, and the rest of the click sources have no field. unbind nulls the nine fields and
 * detaches the eight listeners, throwing if the binding was already cleared.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

/**
 * Binds the FastInputInquiryActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class FastInputInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null marks the binding as spent.
   */
  private FastInputInquiryActivity target;

  /**
   * Each private View field keeps one click source only so unbind can remove its listener.
   */
  private View rlTimeView;

  private View rlSectionView;

  private View rlNameView;

  private View llOrdersView;

  private View flCancelView;

  private View rlHospitalnameView;

  private View tvWrittenView;

  private View ivSelectView;

  @UiThread
  public FastInputInquiryActivity_ViewBinding(FastInputInquiryActivity target) {
    // Binds against the decor view, so setContentView must already have run or the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastInputInquiryActivity_ViewBinding(final FastInputInquiryActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if its id is absent or the view is of another class, so a bad
    // layout fails here at once.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    // rl_type is bound as a field only; no click handling is attached to it in this binding.
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ed_need = Utils.findRequiredViewAsType(source, R.id.ed_need, "field 'ed_need'", FormEditText.class);
    // iv_select is found once as a View, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // The debouncing listener ignores clicks until it re-enables itself, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the click sources have no field, and onViewClicked must tell them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    rlSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orders, "method 'onViewClicked'");
    llOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_cancel is routed through onViewClicked like the others, so closing the screen depends on
    // that method.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospitalname, "method 'onViewClicked'");
    rlHospitalnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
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
    FastInputInquiryActivity target = this.target;
    // Throws instead of passing silently on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in constructor order, and the activity must not use them after this.
    target.tv_time = null;
    target.tv_Departments = null;
    target.tv_name1 = null;
    target.tv_hospitalname = null;
    target.tv_orders = null;
    target.tv_service_name = null;
    target.rl_type = null;
    target.ed_need = null;
    target.iv_select = null;

    // Removing each listener drops the anonymous class, and the activity it captured, from the
    // view.
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
