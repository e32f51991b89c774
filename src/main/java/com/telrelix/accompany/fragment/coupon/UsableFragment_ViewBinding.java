/*
 * Gives UsableFragment its recycleview and refreshLayout from the source view and removes them
 * again in unbind. Both views are required: lookup fails with a message naming the field when an
 * id is absent or its view has the wrong class. Only the first unbind succeeds.
 */
package com.telrelix.accompany.fragment.coupon;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;

/**
 * Binds the UsableFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class UsableFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; set to null by unbind.
   */
  private UsableFragment target;

  @UiThread
  public UsableFragment_ViewBinding(final UsableFragment target, View source) {
    this.target = target;

    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsableFragment target = this.target;
    // Guards the one-time rule: a cleared binding refuses to unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.refreshLayout = null;
  }
}
