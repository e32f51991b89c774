/*
 * Binds RecruitmentShowActivity's iv_img field and routes fl_cancel clicks to onViewClicked;
 * unbind undoes both and may run only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class RecruitmentShowActivity_ViewBinding implements Unbinder {
  private RecruitmentShowActivity target;

  private View flCancelView;

  @UiThread
  public RecruitmentShowActivity_ViewBinding(RecruitmentShowActivity target) {
    // The decor view is the lookup root, so setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentShowActivity_ViewBinding(final RecruitmentShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no iv_img or that view is not an ImageView.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled.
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
    RecruitmentShowActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;

    // Removing the listener drops the view's reference to the activity.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
