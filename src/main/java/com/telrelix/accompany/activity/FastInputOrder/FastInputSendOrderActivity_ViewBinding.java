/*
 * Connects the views of FastInputSendOrderActivity's layout to the activity's fields and routes
 * ten clickable views to its single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each id under a root view and stores twelve of the views on the activity.
 * It wraps every click target in a DebouncingOnClickListener that forwards the clicked view. The
 * click views are also kept in this object's own fields, because unbind needs them to detach the
 * listeners. unbind may run only once after construction; a second call throws.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

public class FastInputSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a repeated unbind call is
   * detected.
   */
  private FastInputSendOrderActivity target;

  /**
   * Kept only so unbind can clear the click listener on iv_select; the nine View fields below
   * follow the same pattern for their views.
   */
  private View ivSelectView;

  private View rlTypeView;

  private View rlNameView;

  private View rlHospitalnameView;

  private View flCancelView;

  private View rlAddressView;

  private View rlGoodsView;

  private View rlTimeView;

  private View llOrdersView;

  private View tvWrittenView;

  /**
   * Searches the activity's whole window, using its decor view as the root, so the content view
   * must already be set or every required lookup fails.
   */
  @UiThread
  public FastInputSendOrderActivity_ViewBinding(FastInputSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the quoted field or method when the
   * id is absent. The typed lookups also throw when the view has a different class. A layout
   * change that drops or retypes one of these ids therefore fails here at bind time rather than
   * later.
   */
  @UiThread
  public FastInputSendOrderActivity_ViewBinding(final FastInputSendOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", FormEditText.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // iv_select is both a field and a click target, so it is looked up once untyped and then cast;
    // the same View serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // The debouncing wrapper lets one click through and ignores further debounced clicks until its
    // reset has been posted to the main thread, so a fast double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method with the clicked view, so the activity has to
        // tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onViewClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click targets only. The activity gets no field for them, and this
    // binding's own field is the only place they are stored.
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
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onViewClicked'");
    rlGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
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
    FastInputSendOrderActivity target = this.target;
    // Reading target into a local and nulling the field before anything else means a second unbind
    // fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.tv_name1 = null;
    target.tv_service_name = null;
    target.et_text = null;
    target.et_name = null;
    target.tv_hospitalname = null;
    target.tv_address_name = null;
    target.tv_goods = null;
    target.tv_time = null;
    target.iv_select = null;
    target.tv_orders = null;
    target.rl_type = null;

    // Detaching the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it through this binding.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
  }
}
