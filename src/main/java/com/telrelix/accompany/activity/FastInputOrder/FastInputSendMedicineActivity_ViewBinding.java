/*
 * Attaches a FastInputSendMedicineActivity to its layout. Each required view id is looked up in
 * the given root: sixteen views are stored in the activity's fields, and eleven get debounced
 * click listeners that pass the clicked view to the activity's shared onViewClicked. iv_delte,
 * iv_select and iv_prescription are both fields and click sources. The remaining clickable rows
 * live only in this binding's fields, which unbind later uses to detach the listeners.
 * Construction must follow setContentView, and unbind may be called just once.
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

/**
 * Binds the FastInputSendMedicineActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class FastInputSendMedicineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone and unbind throws.
   */
  private FastInputSendMedicineActivity target;

  /**
   * Click-only views, kept here because the activity has no field for them and unbind needs them
   * to remove the listeners.
   */
  private View tvWrittenView;

  private View llOrdersView;

  private View rlNameView;

  private View rlAddressView;

  private View rlTimeView;

  private View rlGoodsView;

  /**
   * Shared with target.iv_prescription. unbind nulls the activity field first and detaches the
   * listener through this copy.
   */
  private View ivPrescriptionView;

  private View flCancelView;

  private View rlHospitalnameView;

  private View ivDelteView;

  private View ivSelectView;

  @UiThread
  public FastInputSendMedicineActivity_ViewBinding(FastInputSendMedicineActivity target) {
    // Views are searched under the window's decor view, so this works only after the activity has
    // set its layout. A missing id throws an IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastInputSendMedicineActivity_ViewBinding(final FastInputSendMedicineActivity target, View source) {
    this.target = target;

    // Set to each clickable view in turn. Each listener is attached to the view just found, before
    // the next lookup overwrites the variable.
    View view;
    // iv_delte is found once, cast to ImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_delte, "field 'iv_delte' and method 'onViewClicked'");
    target.iv_delte = Utils.castView(view, R.id.iv_delte, "field 'iv_delte'", ImageView.class);
    ivDelteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.et_drug = Utils.findRequiredViewAsType(source, R.id.et_drug, "field 'et_drug'", FormEditText.class);
    // As with iv_delte, a single lookup feeds the field, the unbind reference and the listener.
    view = Utils.findRequiredView(source, R.id.iv_prescription, "field 'iv_prescription' and method 'onViewClicked'");
    target.iv_prescription = Utils.castView(view, R.id.iv_prescription, "field 'iv_prescription'", ImageView.class);
    ivPrescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_need = Utils.findRequiredViewAsType(source, R.id.ed_need, "field 'ed_need'", FormEditText.class);
    // rl_type is only a field here and gets no listener, so clicks on it never reach onViewClicked
    // through this binding.
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // view_1 is bound as a plain View, so its type check cannot fail.
    target.view_1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view_1'", View.class);
    target.ll_prescription = Utils.findRequiredViewAsType(source, R.id.ll_prescription, "field 'll_prescription'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    // All remaining bindings are click-only.
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_goods, "method 'onViewClicked'");
    rlGoodsView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_hospitalname, "method 'onViewClicked'");
    rlHospitalnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if already unbound. Otherwise it nulls the sixteen activity fields, then removes all
   * eleven listeners. Overrides must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FastInputSendMedicineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delte = null;
    target.iv_select = null;
    target.tv_time = null;
    target.tv_goods = null;
    target.et_drug = null;
    target.iv_prescription = null;
    target.ed_need = null;
    target.rl_type = null;
    target.ll_view = null;
    target.view_1 = null;
    target.ll_prescription = null;
    target.tv_name = null;
    target.tv_address_name = null;
    target.tv_service_name = null;
    target.tv_orders = null;
    target.tv_hospitalname = null;

    // Listeners are removed before the references are nulled. Dropping only the reference would
    // leave the views holding listeners that still call the activity through the captured target.
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    ivPrescriptionView.setOnClickListener(null);
    ivPrescriptionView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    ivDelteView.setOnClickListener(null);
    ivDelteView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
  }
}
