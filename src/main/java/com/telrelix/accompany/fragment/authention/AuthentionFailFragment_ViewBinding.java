/*
 * Connects AuthentionFailFragment's tv_post view to its onViewClicked handler, and removes that
 * connection on unbind.
 */
package com.telrelix.accompany.fragment.authention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class AuthentionFailFragment_ViewBinding implements Unbinder {
  private AuthentionFailFragment target;

  private View tvPost;

  @UiThread
  public AuthentionFailFragment_ViewBinding(final AuthentionFailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks tv_post, and the description string names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    tvPost = view;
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
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvPost.setOnClickListener(null);
    tvPost = null;
  }
}
