/*
 * Connects ServiceIngEndFragment to its inflated layout. The constructor looks up rv_task and
 * tv_text by id and attaches debounced click listeners to the order info and finish views; both
 * listeners call the fragment's onViewClicked. unbind reverses this by clearing the fragment's
 * view fields and removing both listeners. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
 */
package com.telrelix.accompany.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class ServiceIngEndFragment_ViewBinding implements Unbinder {
  private ServiceIngEndFragment target;

  /**
   * Kept so that unbind can remove the click listener from the order info view.
   */
  private View view7f0a046a;

  /**
   * Kept so that unbind can remove the click listener from the finish view.
   */
  private View view7f0a0437;

  @UiThread
  public ServiceIngEndFragment_ViewBinding(final ServiceIngEndFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view has another type.
    target.rv_task = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rv_task'", RecyclerView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_info, "method 'onViewClicked'");
    view7f0a046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view7f0a0437 = view;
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
    ServiceIngEndFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_task = null;
    target.tv_text = null;

    view7f0a046a.setOnClickListener(null);
    view7f0a046a = null;
    view7f0a0437.setOnClickListener(null);
    view7f0a0437 = null;
  }
}
