/*
 * Connects SendOrdersActivity's tv_time field to its layout and sends clicks on fl_cancel,
 * tv_return and rl_details to its onViewClicked. The one-argument constructor searches from the
 * activity window's decor view, and a missing required id makes ButterKnife's Utils throw. unbind
 * clears the field and detaches all three listeners, and may run only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class SendOrdersActivity_ViewBinding implements Unbinder {
  private SendOrdersActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View flCancelView;
  private View tvReturnView;
  private View rlDetailsView;

  @UiThread
  public SendOrdersActivity_ViewBinding(SendOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrdersActivity_ViewBinding(final SendOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Only tv_time is stored in the activity; these three views exist here only to receive
    // debounced click handlers.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    SendOrdersActivity target = this.target;
    // target is set to null on the first call, so calling unbind again throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;

    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvReturnView.setOnClickListener(null);
    tvReturnView = null;
    rlDetailsView.setOnClickListener(null);
    rlDetailsView = null;
  }
}
