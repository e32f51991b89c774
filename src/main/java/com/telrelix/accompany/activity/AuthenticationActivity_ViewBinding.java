/*
 * Binds AuthenticationActivity's cancel view to onViewClicked through a debouncing click listener,
 * looking it up from the window's decor view or a given root. unbind removes that listener and
 * throws if called a second time.
 */
package com.telrelix.accompany.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  /**
   * Keeps the cancel view so unbind can remove its listener.
   */
  private View view7f0a0115;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no fl_cancel view, naming the onViewClicked method in the message.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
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
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before detaching, so a repeated unbind fails at the guard above.
    this.target = null;


    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
  }
}
