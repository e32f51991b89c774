/*
 * Binds MemberList's refreshLayout and recycleview fields to their layout views and sends clicks
 * on fl_cancel to onViewClicked through a debouncing listener; unbind reverses all of this and may
 * run only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MemberList_ViewBinding implements Unbinder {
  private MemberList target;

  private View view7f0a0115;

  @UiThread
  public MemberList_ViewBinding(MemberList target) {
    // Looks up the ids inside the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberList_ViewBinding(final MemberList target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    // The view is kept so unbind can detach its click listener.
    view7f0a0115 = view;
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
    MemberList target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;

    // Removing the listener stops later clicks from reaching the activity.
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
  }
}
