/*
 * Butter Knife view binding for FastInputReplaceOrderActivity. The constructor finds each required
 * view under a root view, assigns the activity's fields, and routes clicks on eight views to
 * onViewClicked through DebouncingOnClickListener. unbind reverses this by nulling the fields and
 * removing the listeners, and it can run only once.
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
 * Keeps the target and the clicked views only so that unbind can clear them later.
 */
public class FastInputReplaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private FastInputReplaceOrderActivity target;

  /**
   * The click-target views are kept here only so unbind can detach their listeners. rl_name,
   * rl_hospitalname, fl_cancel, ll_orders, tv_written and rl_time have no matching field in the
   * activity.
   */
  private View ivSelectView;

  private View rlTypeView;

  private View rlNameView;

  private View rlHospitalnameView;

  private View flCancelView;

  private View llOrdersView;

  private View tvWrittenView;

  private View rlTimeView;

  @UiThread
  public FastInputReplaceOrderActivity_ViewBinding(FastInputReplaceOrderActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastInputReplaceOrderActivity_ViewBinding(final FastInputReplaceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the quoted description is used in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    // iv_select is both a field and a click target, so it is looked up once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked. In the
    // activity, ll_orders also passes through Utils.isFastClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onViewClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_name is only a click target, so it is found without a cast and assigned to no activity
    // field.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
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
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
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
    FastInputReplaceOrderActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_service_name = null;
    target.tv_hospitalname = null;
    target.et_text = null;
    target.iv_select = null;
    target.tv_time = null;
    target.tv_orders = null;
    target.rl_type = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, from the views.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
