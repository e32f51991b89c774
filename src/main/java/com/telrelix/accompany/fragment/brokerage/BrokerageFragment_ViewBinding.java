/*
 * Binds BrokerageFragment's refreshLayout and recycleview fields to the views with those ids
 * inside the given source view, and unbind sets both fields back to null. The source must contain
 * both ids, because findRequiredViewAsType fails when a view is missing or has the wrong type.
 * unbind may be called only once.
 */
package com.telrelix.accompany.fragment.brokerage;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;

/**
 * Binds the BrokerageFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class BrokerageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the check in unbind relies on this.
   */
  private BrokerageFragment target;

  @UiThread
  public BrokerageFragment_ViewBinding(final BrokerageFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerageFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
  }
}
