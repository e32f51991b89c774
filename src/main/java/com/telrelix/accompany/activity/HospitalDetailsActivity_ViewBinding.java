/*
 * Connects a HospitalDetailsActivity to its inflated layout. The constructor looks up five
 * required views into the activity's fields and gives fl_cancel a debounced listener that forwards
 * to onViewClicked, which finishes the screen. unbind reverses this once, nulling the fields and
 * detaching the listener held in flCancelView.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * Binds the hospital views of a HospitalDetailsActivity and routes clicks on fl_cancel to its
 * onViewClicked.
 */
public class HospitalDetailsActivity_ViewBinding implements Unbinder {
  private HospitalDetailsActivity target;

  /**
   * fl_cancel has no activity field, so this reference is what lets unbind remove its listener.
   */
  private View flCancelView;

  @UiThread
  public HospitalDetailsActivity_ViewBinding(HospitalDetailsActivity target) {
    // The decor-view root works only after setContentView; a missing view id makes the lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDetailsActivity_ViewBinding(final HospitalDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_abteilung = Utils.findRequiredViewAsType(source, R.id.tv_abteilung, "field 'tv_abteilung'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter, so the listener itself must be removed in
        // unbind to stop it reaching the activity.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDetailsActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ico = null;
    target.tv_name = null;
    target.tv_grade = null;
    target.tv_address = null;
    target.tv_abteilung = null;

    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
