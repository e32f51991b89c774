/*
 * Connects IndirectClienFragment to its inflated layout. The constructor looks up refreshLayout,
 * recycleview and tv_users in source and stores them on the fragment. It routes taps on tv_time to
 * onViewClicked through a DebouncingOnClickListener. unbind reverses this by nulling those fields
 * and removing the click listener.
 */
package com.telrelix.accompany.fragment.client;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class IndirectClienFragment_ViewBinding implements Unbinder {
  private IndirectClienFragment target;

  /**
   * Keeps the tv_time view so unbind can remove its listener.
   */
  private View view7f0a04b0;

  @UiThread
  public IndirectClienFragment_ViewBinding(final IndirectClienFragment target, View source) {
    this.target = target;

    View view;
    // These lookups fail at once if an id is absent from source or has another view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tv_users = Utils.findRequiredViewAsType(source, R.id.tv_users, "field 'tv_users'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    view7f0a04b0 = view;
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
    IndirectClienFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.tv_users = null;

    view7f0a04b0.setOnClickListener(null);
    view7f0a04b0 = null;
  }
}
