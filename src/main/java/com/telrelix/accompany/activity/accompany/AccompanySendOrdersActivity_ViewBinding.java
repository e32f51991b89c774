/*
 * Connects AccompanySendOrdersActivity to its layout. tv_time is looked up by id, and fl_cancel,
 * tv_return and rl_details each get a listener that forwards to onViewClicked, which tells them
 * apart by view id. Each clickable view is kept in its own field so unbind can remove exactly the
 * listeners it added. If an id is missing or a view has the wrong type, the constructor throws
 * there, before any later view is bound.
 */
package com.telrelix.accompany.activity.accompany;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * Binds the countdown label and the three click targets that AccompanySendOrdersActivity declares
 * through annotations.
 */
public class AccompanySendOrdersActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null value is how a second unbind is detected.
   */
  private AccompanySendOrdersActivity target;

  private View flCancelView;
  private View tvReturnView;
  private View rlDetailsView;

  @UiThread
  public AccompanySendOrdersActivity_ViewBinding(AccompanySendOrdersActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccompanySendOrdersActivity_ViewBinding(final AccompanySendOrdersActivity target, View source) {
    this.target = target;

    View view;
    // The countdown writes to this label on every tick, so it has to be bound before initData
    // starts the timer.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // Each listener passes the clicked view itself, so a single handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'onViewClicked'");
    tvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_details, "method 'onViewClicked'");
    rlDetailsView = view;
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
    AccompanySendOrdersActivity target = this.target;
    // Calling unbind a second time throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
  }
}
