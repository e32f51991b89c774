/*
 * Wires ImageShowActivity's counter text and pager fields to views in its layout, and routes
 * clicks on the cancel and delete frames to onViewClicked. unbind undoes all of this and may run
 * only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
  private ImageShowActivity target;

  private View flCancelView;

  private View flDeleteView;

  @UiThread
  public ImageShowActivity_ViewBinding(ImageShowActivity target) {
    // Searches the window's decor view, so this must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageShowActivity_ViewBinding(final ImageShowActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent from the layout or the view has
    // another type.
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // The debouncing listener ignores a click that comes right after another, so quick double taps
    // do not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_delete, "method 'onViewClicked'");
    flDeleteView = view;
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
    ImageShowActivity target = this.target;
    // target is cleared before the views, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select = null;
    target.viewpager = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    flDeleteView.setOnClickListener(null);
    flDeleteView = null;
  }
}
