/*
 * Connects InputOrderActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and assigns it. Nine views get debounced listeners that all forward
 * to onViewClicked(View), where the view id decides the action. Two views, iv_select and
 * rl_service_type, are both fields and click targets, so they are found once and shared. The
 * layout must be set before binding, since every lookup is required. unbind() nulls the fields,
 * detaches every listener and refuses a second call.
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
 * Binds the InputOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class InputOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Nulled by unbind(), and that null is the signal that bindings are already
   * cleared.
   */
  private InputOrderActivity target;

  /**
   * These fields exist only so unbind() can remove the listeners. Several of these views have no
   * activity field.
   */
  private View rlSectionView;

  private View llOrdersView;

  private View llIntroduceView;

  private View rlNameView;

  private View ivSelectView;

  private View flCancelView;

  private View tvWrittenView;

  private View rlTimeView;

  private View rlServiceTypeView;

  /**
   * Takes the decor view as the search root, so calling it before setContentView throws on the
   * first required lookup.
   */
  @UiThread
  public InputOrderActivity_ViewBinding(InputOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputOrderActivity_ViewBinding(final InputOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has the wrong type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    // et_text must be a FormEditText in the layout, or the cast check throws.
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    // A combined description is used because this view backs both a field and the click method. An
    // error message then names both uses.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    // rl_service_type is both the RelativeLayout field and a click target. The activity can
    // therefore show or hide this row through its field and still receive its taps.
    view = Utils.findRequiredView(source, R.id.rl_service_type, "field 'rl_service_type' and method 'onViewClicked'");
    target.rl_service_type = Utils.castView(view, R.id.rl_service_type, "field 'rl_service_type'", RelativeLayout.class);
    rlServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    // Declared as plain View, so any widget type under view_type passes the cast.
    target.view_type = Utils.findRequiredViewAsType(source, R.id.view_type, "field 'view_type'", View.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_service_text = Utils.findRequiredViewAsType(source, R.id.tv_service_text, "field 'tv_service_text'", TextView.class);
    // rl_section and the following views only receive clicks. No activity field holds them, and
    // onViewClicked distinguishes them by id.
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    rlSectionView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InputOrderActivity target = this.target;
    // A second unbind() throws here instead of failing on listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields become null at this point, so nothing that runs later may use them.
    target.tv_name = null;
    target.tv_name1 = null;
    target.tv_Departments = null;
    target.tv_orders = null;
    target.tv_time = null;
    target.iv_ico = null;
    target.et_text = null;
    target.iv_select = null;
    target.tv_service = null;
    target.tv_text = null;
    target.tv_text1 = null;
    target.rl_service_type = null;
    target.tv_service_type = null;
    target.view_type = null;
    target.rl_type = null;
    target.ll_view = null;
    target.tv_service_text = null;

    // Listeners are cleared first, then the references, so no view keeps the activity alive
    // through its click listener.
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlServiceTypeView.setOnClickListener(null);
    rlServiceTypeView = null;
  }
}
