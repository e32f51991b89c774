/*
 * Connects AuthentionShowFragment to its layout by assigning the iv_img field and routing clicks
 * on tv_apply to onViewClicked. unbind clears both.
 */
package com.telrelix.accompany.fragment.authention;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class AuthentionShowFragment_ViewBinding implements Unbinder {
  private AuthentionShowFragment target;

  private View tvApply;

  @UiThread
  public AuthentionShowFragment_ViewBinding(final AuthentionShowFragment target, View source) {
    this.target = target;

    View view;
    // Throws if iv_img is absent from the layout or is not an ImageView.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onViewClicked'");
    tvApply = view;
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
    // The target is read into a local before the field is cleared, so its iv_img can still be
    // nulled afterward.
    AuthentionShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;

    tvApply.setOnClickListener(null);
    tvApply = null;
  }
}
