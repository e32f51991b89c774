/*
 * Wires InputOrderActivity's annotated view fields and its click handler to the views of its
 * layout, and undoes that wiring on unbind. The constructor looks up each view by id under the
 * source view and assigns it to the activity's field cast to the declared type. It also attaches a
 * debouncing listener that forwards clicks to onViewClicked on every view that method handles,
 * keeping those views so unbind can detach the listeners. Construction must follow setContentView,
 * because every lookup is required and fails when its id is absent.
 */
package com.telrelix.accompany.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

public class InputOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private InputOrderActivity target;

  /**
   * Click-bound views are kept in their own fields because several rows have no activity field,
   * yet unbind still has to reach them to remove their listeners.
   */
  private View ivSelectView;

  private View tvOrdersView;

  private View rlNameView;

  private View flCancelView;

  private View rlSectionView;

  private View rlTimeView;

  private View rlRelationView;

  private View llIntroduceView;

  private View tvWrittenView;

  @UiThread
  public InputOrderActivity_ViewBinding(InputOrderActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputOrderActivity_ViewBinding(final InputOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException carrying the quoted description when the
    // id is missing or the view is not of the given class.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    // iv_select is both a field and a click target, so the view is found once, cast for the field,
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener drops clicks that arrive before its shared enabled flag is reset
    // on the main thread, so a quick double tap on any bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orders, "field 'tv_orders' and method 'onViewClicked'");
    target.tv_orders = Utils.castView(view, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    tvOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows with no activity field are looked up only to receive the listener.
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
    view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
    rlRelationView = view;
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
    InputOrderActivity target = this.target;
    // A second unbind fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer references the view tree.
    target.ll_view = null;
    target.tv_time = null;
    target.iv_ico = null;
    target.tv_name = null;
    target.tv_name1 = null;
    target.tv_Departments = null;
    target.et_text = null;
    target.tv_relation = null;
    target.et_phone = null;
    target.iv_select = null;
    target.tv_orders = null;

    // Removing each listener drops the anonymous listener's reference to target, so the views no
    // longer keep the activity reachable.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvOrdersView.setOnClickListener(null);
    tvOrdersView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlRelationView.setOnClickListener(null);
    rlRelationView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
  }
}
