/*
 * Connects DepositFragment's refreshLayout and recycleview fields to the matching views of the
 * source view; unbind nulls them again. Both ids must be present in the source and of the stated
 * types, or the constructor fails with a message naming the field. There are no click handlers, so
 * unbind only has fields to clear.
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
 * Binds the DepositFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class DepositFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind, which sets it to null before clearing the fields.
   */
  private DepositFragment target;

  @UiThread
  public DepositFragment_ViewBinding(final DepositFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositFragment target = this.target;
    // Reaching this line means unbind already ran once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recycleview = null;
  }
}
