/*
 * Connects InputSendOrderActivity to its layout. The constructor assigns the activity's view
 * fields by id, with type checks. It wires nine clickable views, including rl_goods and
 * rl_address, to the activity's single onViewClicked(View) through debounced listeners. Those
 * listeners capture the activity, so unbind() detaches each one and nulls every field. unbind()
 * may be called only once. All lookups are required, so the content view must be in place before
 * binding.
 */
package com.telrelix.accompany.activity.InputOrder;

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
 * Binds the InputSendOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class InputSendOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null here means the bindings are already
   * released.
   */
  private InputSendOrderActivity target;

  /**
   * Kept only so unbind() can take the listeners off again. Several of these views exist nowhere
   * else.
   */
  private View flCancelView;

  private View rlNameView;

  private View ivSelectView;

  private View rlAddressView;

  private View rlGoodsView;

  private View rlTimeView;

  private View llOrdersView;

  private View llIntroduceView;

  private View tvWrittenView;

  /**
   * Searches the window's decor view, so setContentView must come first or the required lookups
   * throw.
   */
  @UiThread
  public InputSendOrderActivity_ViewBinding(InputSendOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSendOrderActivity_ViewBinding(final InputSendOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if tv_goods is missing from the layout or is
    // not a TextView.
    target.tv_goods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tv_goods'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // Found once and shared, because iv_select is both the activity's ImageView field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    // et_text must be a FormEditText in this layout, or binding fails on the cast.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    // This view and the ones after it are click-only bindings. onViewClicked receives the tapped
    // view and branches on its id.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    // rl_goods is the only row here with no counterpart in the other order screens. Its tap still
    // goes through the shared onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onViewClicked'");
    llIntroduceView = view;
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
    InputSendOrderActivity target = this.target;
    // This fails before anything is touched, so a repeated call cannot reach listener fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are null from here on, and later callbacks must not read them.
    target.tv_goods = null;
    target.ll_view = null;
    target.iv_select = null;
    target.rl_type = null;
    target.tv_time = null;
    target.iv_ico = null;
    target.tv_hospital_name = null;
    target.tv_service_type = null;
    target.tv_orders = null;
    target.et_text = null;
    target.tv_name1 = null;
    target.tv_address_name = null;

    // Every listener is detached before its reference is dropped, which breaks the path from view
    // to listener to activity.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlGoodsView.setOnClickListener(null);
    rlGoodsView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
  }
}
