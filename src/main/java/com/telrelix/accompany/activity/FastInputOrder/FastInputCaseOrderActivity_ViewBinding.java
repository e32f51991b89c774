/*
 * Connects FastInputCaseOrderActivity to its layout. The constructor looks up fifteen typed fields
 * and twelve click sources in the given root. Every click source forwards through a debounced
 * listener to the single onViewClicked, which must tell them apart by view id. iv_select and
 * iv_invoice are both fields and click sources, so each is found once and used both ways. The
 * twelve private View fields mirror the click sources so unbind can detach each listener; unbind
 * also nulls every field it filled and refuses a second call.
 */
package com.telrelix.accompany.activity.FastInputOrder;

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
 * Binds the FastInputCaseOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class FastInputCaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. Null means the binding is spent.
   */
  private FastInputCaseOrderActivity target;

  /**
   * Each private View field holds a click source only for unbind; nothing else here reads them.
   */
  private View tvWrittenView;

  private View ivInvoiceView;

  private View rlNameView;

  private View llVersoView;

  private View flCancelView;

  private View llFrontView;

  private View rlHospitalnameView;

  private View llOrdersView;

  private View rlTimeView;

  private View ivSelectView;

  private View rlAddressView;

  private View rlSectionView;

  @UiThread
  public FastInputCaseOrderActivity_ViewBinding(FastInputCaseOrderActivity target) {
    // Binds against the decor view, so setContentView must already have run, or every required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FastInputCaseOrderActivity_ViewBinding(final FastInputCaseOrderActivity target, View source) {
    this.target = target;

    // Reused for each view that is a click source, whether or not it also backs a field.
    View view;
    // Throws if the id is absent or the view has another type, and the message names the field.
    target.ed_need = Utils.findRequiredViewAsType(source, R.id.ed_need, "field 'ed_need'", FormEditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The description names both the field and the method, so a failure message shows both uses of
    // the id.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ed_admission = Utils.findRequiredViewAsType(source, R.id.ed_admission, "field 'ed_admission'", FormEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onViewClicked'");
    target.iv_invoice = Utils.castView(view, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
    ivInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_front and iv_verso are fields only. Their clicks come from ll_front and ll_verso, bound
    // below.
    target.iv_front = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'iv_front'", ImageView.class);
    target.iv_verso = Utils.findRequiredViewAsType(source, R.id.iv_verso, "field 'iv_verso'", ImageView.class);
    // rl_type is bound as a field but gets no listener in this binding.
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    // The remaining click sources have no field in the activity, so only the private copies keep
    // them reachable for unbind.
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_verso, "method 'onViewClicked'");
    llVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_cancel also routes to onViewClicked, so closing the screen depends on that method
    // handling its id.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_hospitalname, "method 'onViewClicked'");
    rlHospitalnameView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    rlSectionView = view;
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
    FastInputCaseOrderActivity target = this.target;
    // A second unbind throws rather than passing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in constructor order. The activity must not touch these views after this
    // point.
    target.ed_need = null;
    target.recycleview = null;
    target.iv_select = null;
    target.ed_admission = null;
    target.iv_invoice = null;
    target.iv_front = null;
    target.iv_verso = null;
    target.rl_type = null;
    target.tv_hospitalname = null;
    target.tv_orders = null;
    target.tv_time = null;
    target.tv_service_name = null;
    target.tv_name1 = null;
    target.tv_address_name = null;
    target.tv_Departments = null;

    // Removing each listener drops the anonymous class, and the activity it captured, from the
    // view.
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    ivInvoiceView.setOnClickListener(null);
    ivInvoiceView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    llVersoView.setOnClickListener(null);
    llVersoView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llFrontView.setOnClickListener(null);
    llFrontView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
  }
}
