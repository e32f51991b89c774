/*
 * Connects a MoneyActivity to its layout. The constructor looks up each view by id, stores most of
 * them in the activity's fields, and attaches click listeners that forward to
 * target.onViewClicked. unbind reverses this. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set. Binding and unbinding work as a
 * one-shot pair: unbind nulls target, and a second call throws IllegalStateException.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * released.
   */
  private MoneyActivity target;

  /**
   * These three View fields keep the clickable views so unbind can remove their listeners. Only
   * rl_discounts is also stored on the activity; fl_cancel and tv_play exist here only for their
   * clicks.
   */
  private View rlDiscountsView;

  private View flCancelView;

  private View tvPlayView;

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when source has no view with this id or
    // the view is not of the given class. The quoted text names the field in that message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", LinearLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    View view;
    // One lookup serves both the rl_discounts field and its click handler. castView then checks
    // that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_discounts, "field 'rl_discounts' and method 'onViewClicked'");
    target.rl_discounts = Utils.castView(view, R.id.rl_discounts, "field 'rl_discounts'", RelativeLayout.class);
    rlDiscountsView = view;
    // The listener debounces rapid repeat taps. All three views call the same onViewClicked, which
    // tells them apart by the view passed in.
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
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    tvPlayView = view;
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
    MoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rl_view = null;
    target.tv_time = null;
    target.tv_money = null;
    target.tv_money1 = null;
    target.fl_content = null;
    target.tv_intro = null;
    target.rl_discounts = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer lead back to the activity.
    rlDiscountsView.setOnClickListener(null);
    rlDiscountsView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
  }
}
