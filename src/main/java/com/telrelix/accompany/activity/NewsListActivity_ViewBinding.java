/*
 * Connects a NewsListActivity to its layout. The constructor resolves the refresh layout and the
 * list into the activity's fields and routes debounced fl_cancel and tv_publish clicks to one
 * onViewClicked. The binding keeps the target and both clickable views so that unbind can null the
 * fields and remove the listeners. It must be built after the layout is set and unbound only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;

/**
 * Binds the NewsListActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  private View flCancelView;

  private View tvPublishView;

  @UiThread
  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Searches the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    // Each view is required with the stated type; a missing one throws IllegalStateException
    // naming the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // A double tap on fl_cancel reaches the handler once, because later clicks wait for the main
    // thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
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
    NewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;

    // Listeners are removed so that the views no longer call into the activity after unbinding.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
