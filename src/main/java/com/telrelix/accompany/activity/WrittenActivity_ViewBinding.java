/*
 * Finds tv_text and tv_ok in the given root and stores the text view on the activity. Debounced
 * taps on tv_ok go to onViewClicked, and unbind undoes both once.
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

/**
 * Binds tv_text of a WrittenActivity and routes clicks on tv_ok to its onViewClicked. It also
 * serves CaseWrittenActivity and AccompanyWrittenActivity, which have no binding of their own.
 */
public class WrittenActivity_ViewBinding implements Unbinder {
  private WrittenActivity target;

  /**
   * Kept only so unbind can detach the click listener, since tv_ok has no field on the activity.
   */
  private View tvOkView;

  @UiThread
  public WrittenActivity_ViewBinding(WrittenActivity target) {
    // Takes the decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrittenActivity_ViewBinding(final WrittenActivity target, View source) {
    this.target = target;

    View view;
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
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
    WrittenActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
