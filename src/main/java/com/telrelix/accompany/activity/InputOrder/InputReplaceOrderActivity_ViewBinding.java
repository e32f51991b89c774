/*
 * Wires the order activity's layout to its fields and click handling. The constructor looks up
 * each required view, assigns the views to the activity's fields, and gives every click target a
 * debouncing listener that forwards to onViewClicked. unbind undoes this by clearing the fields
 * and listeners, and it may run only once per binding.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

public class InputReplaceOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and a second unbind detects
   * that.
   */
  private InputReplaceOrderActivity target;

  /**
   * Each click-target view is kept so that unbind can remove its listener later.
   */
  private View ivSelectView;

  private View rlNameView;

  private View flCancelView;

  private View llOrdersView;

  private View tvWrittenView;

  private View rlTimeView;

  private View llIntroduceView;

  @UiThread
  public InputReplaceOrderActivity_ViewBinding(InputReplaceOrderActivity target) {
    // Convenience constructor that searches the activity's whole window, so it only works after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputReplaceOrderActivity_ViewBinding(final InputReplaceOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is absent or the view has another type.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    // iv_select is both a bound field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // Every listener forwards to the same onViewClicked; DebouncingOnClickListener ignores a click
    // that follows another one before the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onViewClicked'");
    llIntroduceView = view;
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
    InputReplaceOrderActivity target = this.target;
    // Clearing target first makes a repeated call throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.tv_name = null;
    target.tv_hospital_name = null;
    target.iv_ico = null;
    target.et_text = null;
    target.iv_select = null;
    target.tv_time = null;
    target.tv_orders = null;
    target.rl_type = null;
    target.tv_service_type = null;

    // Removing each listener drops its reference to the activity before the view reference is
    // cleared.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
  }
}
