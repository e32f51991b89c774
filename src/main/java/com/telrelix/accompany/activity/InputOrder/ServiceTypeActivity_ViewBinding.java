/*
 * Connects a ServiceTypeActivity to its content view. The constructor resolves six required views
 * into the activity's fields and hooks debounced listeners on the three clickable views, all
 * routed to one onViewClicked. It keeps the target and those three views so that unbind can null
 * the fields and detach the listeners. Binding must follow setContentView, and unbind may run only
 * once.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;

/**
 * Binds the service views of a ServiceTypeActivity and routes clicks on fl_cancel, ll_order and
 * ll_message to its onViewClicked.
 */
public class ServiceTypeActivity_ViewBinding implements Unbinder {
  private ServiceTypeActivity target;

  private View flCancelView;

  private View llOrderView;

  private View llMessageView;

  @UiThread
  public ServiceTypeActivity_ViewBinding(ServiceTypeActivity target) {
    // Lookups search the window's decor view, so this works only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTypeActivity_ViewBinding(final ServiceTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each required view must exist with the given type, otherwise IllegalStateException names the
    // missing field. tabs and vp_content must be a SlidingScaleTabLayout and a ViewPager.
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_serviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_serviceTitle, "field 'tv_serviceTitle'", TextView.class);
    target.tv_serviceIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingScaleTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // After one click, further clicks are ignored until the main thread's next pass, so a double
    // tap on fl_cancel calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    llMessageView = view;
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
    ServiceTypeActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the view fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ico = null;
    target.tv_name = null;
    target.tv_serviceTitle = null;
    target.tv_serviceIntroduce = null;
    target.tabs = null;
    target.vp_content = null;

    // Listeners are removed before the references are dropped, so a click on a view that outlives
    // the binding no longer reaches the activity.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
  }
}
