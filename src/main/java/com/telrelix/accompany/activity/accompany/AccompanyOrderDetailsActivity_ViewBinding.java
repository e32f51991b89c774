/*
 * Connects AccompanyOrderDetailsActivity to its views. The constructor looks up fl_content and
 * refreshLayout and routes clicks on fl_cancel to onViewClicked, and unbind undoes each step. A
 * missing id or a view of the wrong type throws during construction.
 */
package com.telrelix.accompany.activity.accompany;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;

/**
 * Binds the AccompanyOrderDetailsActivity fields and the back click to the views of
 * activity_order_details.
 */
public class AccompanyOrderDetailsActivity_ViewBinding implements Unbinder {
  private AccompanyOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity has no field for this view.
   */
  private View flCancelView;

  @UiThread
  public AccompanyOrderDetailsActivity_ViewBinding(AccompanyOrderDetailsActivity target) {
    // Binds against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccompanyOrderDetailsActivity_ViewBinding(final AccompanyOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back reaches
    // onViewClicked only once.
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
    AccompanyOrderDetailsActivity target = this.target;
    // Clearing target first makes unbind one-shot; a second call throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.refreshLayout = null;

    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
