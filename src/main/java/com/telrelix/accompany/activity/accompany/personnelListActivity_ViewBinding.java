/*
 * Connects personnelListActivity to its inflated layout. The constructor looks up the four view
 * fields by id and routes clicks on five views to onViewClicked, keeping each clicked view so
 * unbind can detach it. unbind nulls the activity's fields and removes the listeners, and may run
 * only once.
 */
package com.telrelix.accompany.activity.accompany;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class personnelListActivity_ViewBinding implements Unbinder {
  private personnelListActivity target;

  private View llViewView;

  private View flCancelView;

  private View llSexView;

  private View llMajorAgeView;

  private View llAgeView;

  @UiThread
  public personnelListActivity_ViewBinding(personnelListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public personnelListActivity_ViewBinding(final personnelListActivity target, View source) {
    this.target = target;

    // The find helpers throw if the id is absent or the view has a different type, so a layout
    // change shows up at binding time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RecyclerView.class);
    View view;
    // ll_view is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view' and method 'onViewClicked'");
    target.ll_view = Utils.castView(view, R.id.ll_view, "field 'll_view'", RelativeLayout.class);
    llViewView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_major_age, "method 'onViewClicked'");
    llMajorAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_age, "method 'onViewClicked'");
    llAgeView = view;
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
    personnelListActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
    target.rl_view = null;
    target.ll_view = null;

    // Removing the listeners ensures the views no longer reach back to the activity.
    llViewView.setOnClickListener(null);
    llViewView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llMajorAgeView.setOnClickListener(null);
    llMajorAgeView = null;
    llAgeView.setOnClickListener(null);
    llAgeView = null;
  }
}
