/*
 * Binds ServiceIngFragment to its layout. It looks up rv_task and tv_text and routes debounced
 * clicks on the order info view to onViewClicked. unbind clears those fields and removes the
 * listener, and it throws IllegalStateException if called twice.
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

public class ServiceIngFragment_ViewBinding implements Unbinder {
  private ServiceIngFragment target;

  /**
   * Held only so that unbind can remove the listener set on the order info view.
   */
  private View view7f0a046a;

  @UiThread
  public ServiceIngFragment_ViewBinding(final ServiceIngFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no rv_task or that view is not a RecyclerView.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceIngFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_task = null;
    target.tv_text = null;

    view7f0a046a.setOnClickListener(null);
    view7f0a046a = null;
  }
}
