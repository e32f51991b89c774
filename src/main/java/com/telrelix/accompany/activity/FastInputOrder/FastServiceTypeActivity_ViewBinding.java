/*
 * Binds FastServiceTypeActivity's iv_image and recycleview fields to their views and sends
 * debounced clicks on fl_cancel to onViewClicked; unbind reverses this. Both field lookups throw
 * if the layout lacks the id or holds a different view type. The cancel view is kept here only so
 * unbind can remove its listener. The activity reference is cleared first, so a second unbind
 * throws.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class FastServiceTypeActivity_ViewBinding implements Unbinder {
  private FastServiceTypeActivity target;

  private View flCancelView;

  @UiThread
  public FastServiceTypeActivity_ViewBinding(FastServiceTypeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastServiceTypeActivity_ViewBinding(final FastServiceTypeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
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
    FastServiceTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.recycleview = null;

    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
