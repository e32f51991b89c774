/*
 * Connects InputCaseOrderActivity to its layout. The constructor finds each required view by id
 * and stores it in the activity's field of the same name. It also gives each clickable view a
 * debounced click listener, and every one of those listeners calls the activity's single
 * onViewClicked(View). A view that is both a field and clickable is looked up once and then cast,
 * so the field and the listener share one instance. Binding must follow setContentView. unbind()
 * reverses all of it and may run only once.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

/**
 * Binds the InputCaseOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class InputCaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private InputCaseOrderActivity target;

  /**
   * Clickable views are kept in these fields only so unbind() can remove their listeners. Views
   * such as rl_name or ll_front have no activity field, so they can be reached from nowhere else.
   */
  private View rlNameView;

  private View llFrontView;

  private View llVersoView;

  private View tvWrittenView;

  private View ivSelectView;

  private View llIntroduceView;

  private View flCancelView;

  private View ivInvoiceView;

  private View rlSectionView;

  private View rlTimeView;

  private View rlAddressView;

  private View llOrdersView;

  /**
   * Searches the window's decor view, which covers the whole content view the activity has set. If
   * this runs before setContentView, the required lookups throw.
   */
  @UiThread
  public InputCaseOrderActivity_ViewBinding(InputCaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCaseOrderActivity_ViewBinding(final InputCaseOrderActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it feeds the optional field cast, the
    // listener attachment and the stored field.
    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or the
    // view is not an ImageView. A layout change that drops or retypes a view therefore fails at
    // bind time, not later on a null field.
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    target.iv_verso = Utils.findRequiredViewAsType(source, R.id.iv_verso, "field 'iv_verso'", ImageView.class);
    // The description names both the field and onViewClicked, so a missing view reports which
    // binding needed it. castView then checks that this same instance is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // The debouncing listener drops a tap that arrives before clicks are re-enabled, so a quick
    // double tap is handled once. The anonymous class captures target, which is why unbind() must
    // detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ed_admission = Utils.findRequiredViewAsType(source, R.id.ed_admission, "field 'ed_admission'", FormEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    // The RecyclerView is only located here. Its layout manager and adapter have to be set by the
    // activity.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onViewClicked'");
    target.iv_invoice = Utils.castView(view, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    ivInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ed_need = Utils.findRequiredViewAsType(source, R.id.ed_need, "field 'ed_need'", FormEditText.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    // rl_name and the views after it are click targets only. No activity field receives them, and
    // onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_front, "method 'onViewClicked'");
    llFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verso, "method 'onViewClicked'");
    llVersoView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onViewClicked'");
    llIntroduceView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    rlSectionView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCaseOrderActivity target = this.target;
    // A second unbind() fails here instead of touching the listener fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else. If a later step throws, another call still reports
    // the bindings as cleared.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released while the activity object
    // stays referenced. Code that reads these fields after unbind() sees null.
    target.iv_front = null;
    target.iv_verso = null;
    target.iv_select = null;
    target.tv_name = null;
    target.ed_admission = null;
    target.tv_time = null;
    target.tv_name1 = null;
    target.tv_Departments = null;
    target.tv_address_name = null;
    target.recycleview = null;
    target.iv_invoice = null;
    target.tv_orders = null;
    target.rl_type = null;
    target.ed_need = null;
    target.tv_service_name = null;
    target.iv_ico = null;

    // Removing each listener breaks the view-to-listener-to-activity chain. The stored field is
    // nulled right after, so none of these views is kept by the binding.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    llFrontView.setOnClickListener(null);
    llFrontView = null;
    llVersoView.setOnClickListener(null);
    llVersoView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    ivInvoiceView.setOnClickListener(null);
    ivInvoiceView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
  }
}
