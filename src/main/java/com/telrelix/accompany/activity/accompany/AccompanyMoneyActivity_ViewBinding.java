/*
 * Connects AccompanyMoneyActivity to its layout. The constructor looks up each required view by id
 * under source, casts it and assigns it to the activity's field, so a missing id or wrong type
 * fails at bind time with the quoted field name. Three views, rl_discounts, fl_cancel and tv_play,
 * get a DebouncingOnClickListener that forwards to onViewClicked, and they are kept so that unbind
 * can detach them. unbind nulls every bound field and listener, and target doubles as the bound
 * flag, so a second call throws IllegalStateException.
 */
package com.telrelix.accompany.activity.accompany;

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

public class AccompanyMoneyActivity_ViewBinding implements Unbinder {
  private AccompanyMoneyActivity target;

  private View rlDiscountsView;

  private View flCancelView;

  private View tvPlayView;

  @UiThread
  public AccompanyMoneyActivity_ViewBinding(AccompanyMoneyActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccompanyMoneyActivity_ViewBinding(final AccompanyMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tv_money1'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", LinearLayout.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // rl_discounts is both a field and a click source, so it is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.rl_discounts, "field 'rl_discounts' and method 'onViewClicked'");
    target.rl_discounts = Utils.castView(view, R.id.rl_discounts, "field 'rl_discounts'", RelativeLayout.class);
    rlDiscountsView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // fl_cancel and tv_play only forward clicks, so they get no field on the activity and are kept
    // here only for unbinding.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    tvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccompanyMoneyActivity target = this.target;
    // A null target means the bindings were already cleared.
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

    // Removing the listeners releases the anonymous classes that hold the activity.
    rlDiscountsView.setOnClickListener(null);
    rlDiscountsView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
  }
}
