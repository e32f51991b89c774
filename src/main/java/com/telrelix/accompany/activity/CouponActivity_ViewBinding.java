/*
 * Fills CouponActivity's tabs and vp_content from the given root and wires a debounced fl_cancel
 * listener that forwards to onViewClicked. unbind nulls both fields and detaches the listener.
 * Every view is looked up and type-checked in the constructor, so the binding either completes in
 * full or throws.
 */
package com.telrelix.accompany.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;

/**
 * Binds the tab layout and pager of a CouponActivity and routes clicks on fl_cancel to its
 * onViewClicked; a missing id fails at construction.
 */
public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the binding as spent.
   */
  private CouponActivity target;

  /**
   * Kept only so unbind can remove the listener, since fl_cancel has no matching field in the
   * activity.
   */
  private View flCancelView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class. A
    // layout change therefore fails here rather than as a later null.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingScaleTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    CouponActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are reset, so a second call sees null even if a later step throws.
    this.target = null;

    target.tabs = null;
    target.vp_content = null;

    // Clearing the listener stops the view from keeping the activity reachable after unbind.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
