/*
 * Binds MyClientActivity's tabs and vp_content from the view tree and forwards fl_cancel clicks to
 * onViewClicked. unbind nulls those activity fields and removes the listener. Calling unbind twice
 * throws IllegalStateException, because the first call already cleared target.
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

public class MyClientActivity_ViewBinding implements Unbinder {
  private MyClientActivity target;

  /**
   * Kept only so unbind can detach the listener; fl_cancel has no field on the activity.
   */
  private View flCancelView;

  @UiThread
  public MyClientActivity_ViewBinding(MyClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClientActivity_ViewBinding(MyClientActivity target, View source) {
    this.target = target;

    // Fails with IllegalStateException if the id is missing from source or the view is not a
    // SlidingScaleTabLayout.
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
    MyClientActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vp_content = null;

    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
