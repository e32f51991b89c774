/*
 * Connects a FastInputOrderActivity to its layout. The constructor fills eighteen view fields of
 * the activity by id and makes eleven views clickable, each through a debounced listener that
 * hands the clicked view to the activity's one onViewClicked. Three views, iv_select, rl_type and
 * rl_service_type, are both fields and click sources. The other clickable rows are held only in
 * this binding so unbind can detach them. Because every lookup is required, the binding must be
 * built after the layout is inflated, and unbind clears the fields and listeners exactly once.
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
 * Binds the FastInputOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class FastInputOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what unbind checks to reject a
   * second call.
   */
  private FastInputOrderActivity target;

  /**
   * Views kept only to detach their listeners; the activity has no field for them.
   */
  private View rlRelationView;

  private View rlNameView;

  private View rlHospitalnameView;

  private View rlSectionView;

  private View rlTimeView;

  private View flCancelView;

  private View llOrdersView;

  private View ivSelectView;

  private View tvWrittenView;

  /**
   * Also held by the activity as rl_type. unbind nulls the activity's field first and then removes
   * the listener through this copy.
   */
  private View rlTypeView;

  private View rlServiceTypeView;

  @UiThread
  public FastInputOrderActivity_ViewBinding(FastInputOrderActivity target) {
    // The decor-view root only works once setContentView has run. A missing id makes the lookup
    // throw an IllegalStateException naming the field or method from the description string.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastInputOrderActivity_ViewBinding(final FastInputOrderActivity target, View source) {
    this.target = target;

    // Holds the view most recently found for a click binding until it is cast, stored and given
    // its listener.
    View view;
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    // findRequiredViewAsType throws an IllegalStateException, quoting the description, when the
    // view is absent or is not a FormEditText.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    // Field and click bindings share one lookup: the view is found once, cast into iv_select, kept
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, so onViewClicked can use its id to tell the eleven
        // click sources apart.
        target.onViewClicked(p0);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onViewClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // view_type is bound as a plain View, so any widget type with that id is accepted.
    target.view_type = Utils.findRequiredViewAsType(source, R.id.view_type, "field 'view_type'", View.class);
    target.tv_service_text = Utils.findRequiredViewAsType(source, R.id.tv_service_text, "field 'tv_service_text'", TextView.class);
    // Same pattern as rl_type: rl_service_type is both reachable from the activity and clickable.
    view = Utils.findRequiredView(source, R.id.rl_service_type, "field 'rl_service_type' and method 'onViewClicked'");
    target.rl_service_type = Utils.castView(view, R.id.rl_service_type, "field 'rl_service_type'", RelativeLayout.class);
    rlServiceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only click bindings remain from here on. Each view is stored in its own binding field and
    // listened to, with no activity field assigned.
    view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
    rlRelationView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Fails fast if already unbound, then clears all eighteen activity fields before detaching the
   * eleven listeners. A subclass overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    FastInputOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.et_text = null;
    target.tv_name = null;
    target.tv_relation = null;
    target.et_phone = null;
    target.tv_hospitalname = null;
    target.tv_Departments = null;
    target.tv_time = null;
    target.tv_orders = null;
    target.iv_select = null;
    target.tv_service_type = null;
    target.tv_service = null;
    target.tv_text = null;
    target.tv_text1 = null;
    target.rl_type = null;
    target.view_type = null;
    target.tv_service_text = null;
    target.rl_service_type = null;

    // Each listener is cleared before its reference is dropped. After this, the views keep no path
    // back to the activity through this binding.
    rlRelationView.setOnClickListener(null);
    rlRelationView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlServiceTypeView.setOnClickListener(null);
    rlServiceTypeView = null;
  }
}
