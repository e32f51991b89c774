/*
 * Connects FastInputFamilyOrderActivity to its layout. Eleven typed fields and nine click sources
 * are found in the given root. Every click source forwards through a debounced listener to
 * onViewClicked, which must branch on the view id. iv_select and rl_type serve as both field and
 * click source, and each is looked up once. unbind nulls the eleven fields, detaches the nine
 * listeners held in the private View fields, and throws if called a second time.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.telrelix.accompany.R;

/**
 * Binds the FastInputFamilyOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class FastInputFamilyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null marks the binding as spent.
   */
  private FastInputFamilyOrderActivity target;

  /**
   * These View fields keep each click source reachable only so unbind can remove its listener.
   */
  private View flCancelView;

  private View llOrdersView;

  private View rlNameView;

  private View rlTypeView;

  private View ivSelectView;

  private View rlHospitalnameView;

  private View tvWrittenView;

  private View ivAddView;

  private View ivSubtractView;

  @UiThread
  public FastInputFamilyOrderActivity_ViewBinding(FastInputFamilyOrderActivity target) {
    // Binds against the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastInputFamilyOrderActivity_ViewBinding(final FastInputFamilyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    // Found once as a plain View, then cast for the field and reused for the listener, so the two
    // uses cannot drift to different views.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recycleview and recycleview1 are separate ids. Each is required and checked as a
    // RecyclerView.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'recycleview1'", RecyclerView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    // tv_number is bound as a field only; nothing in this binding writes or listens to it.
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.ll_home_service = Utils.findRequiredViewAsType(source, R.id.ll_home_service, "field 'll_home_service'", LinearLayout.class);
    target.ll_addition_service = Utils.findRequiredViewAsType(source, R.id.ll_addition_service, "field 'll_addition_service'", LinearLayout.class);
    // Unlike in the case-order binding, rl_type here is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onViewClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_orders, "method 'onViewClicked'");
    llOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospitalname, "method 'onViewClicked'");
    rlHospitalnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_add and iv_subtract have no field here, so onViewClicked must tell them apart by id like
    // the rest.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract, "method 'onViewClicked'");
    ivSubtractView = view;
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
    FastInputFamilyOrderActivity target = this.target;
    // Throws on a second call, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name1 = null;
    target.iv_select = null;
    target.recycleview = null;
    target.recycleview1 = null;
    target.tv_orders = null;
    target.tv_hospitalname = null;
    target.tv_number = null;
    target.tv_service_name = null;
    target.ll_home_service = null;
    target.ll_addition_service = null;
    target.rl_type = null;

    // Detaching the listeners releases the anonymous classes that captured the activity.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
  }
}
