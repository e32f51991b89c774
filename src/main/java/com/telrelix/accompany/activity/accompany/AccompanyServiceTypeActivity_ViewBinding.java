/*
 * Connects AccompanyServiceTypeActivity to its layout. iv_image, recycleview and refreshLayout are
 * looked up by id and cast to ImageView, RecyclerView and SmartRefreshLayout, and a click on
 * fl_cancel goes to onViewClicked. unbind clears those three fields and the listener, and it may
 * run only once.
 */
package com.telrelix.accompany.activity.accompany;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;

/**
 * Binds the AccompanyServiceTypeActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class AccompanyServiceTypeActivity_ViewBinding implements Unbinder {
  private AccompanyServiceTypeActivity target;

  /**
   * Stored only so unbind can detach its listener.
   */
  private View flCancelView;

  @UiThread
  public AccompanyServiceTypeActivity_ViewBinding(AccompanyServiceTypeActivity target) {
    // Looks views up from the window's decor view, so this works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccompanyServiceTypeActivity_ViewBinding(final AccompanyServiceTypeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field if the id is absent or the view is not of
    // the requested type.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // fl_cancel has no field in the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    AccompanyServiceTypeActivity target = this.target;
    // Once target is null, any further unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.recycleview = null;
    target.refreshLayout = null;

    // The listener is removed even though the activity's fields are already null, because this
    // class holds its own reference to the view.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
