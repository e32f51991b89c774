/*
 * Connects MyCodeActivity to its layout. tv_code is stored on the activity, and clicks on
 * fl_cancel and tv_copy are both forwarded to onViewClicked, which switches on the view id. unbind
 * clears tv_code and both listeners. After the first call target is null, so calling unbind again
 * throws IllegalStateException.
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

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  /**
   * Both View fields exist only so unbind can remove their listeners; neither view is stored on
   * the activity.
   */
  private View flCancelView;

  private View tvCopyView;

  @UiThread
  public MyCodeActivity_ViewBinding(MyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCodeActivity_ViewBinding(MyCodeActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if tv_code is absent from source or is not a TextView.
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    // Shares the same debounced forwarding as fl_cancel; the activity decides by view id whether
    // to close or copy.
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
    MyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_code = null;

    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
