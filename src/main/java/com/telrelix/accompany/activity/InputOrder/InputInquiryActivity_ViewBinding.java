/*
 * Wires InputInquiryActivity to its layout: the constructor looks up each required view under a
 * source view and assigns the display and input views to the activity's fields. It also gives
 * eight clickable views debounced listeners, and every listener forwards to the activity's single
 * onViewClicked handler. Those clickable views are kept in private fields only so that unbind can
 * detach their listeners later. unbind clears every field the constructor set and nulls the
 * target, so it can succeed only once per binding; a second call throws.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.view.View;
import android.widget.ImageView;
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
 * Holds the target plus one reference per clickable view, and each view reference exists so that
 * unbind can remove its listener.
 */
public class InputInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here marks the binding as already
   * cleared.
   */
  private InputInquiryActivity target;

  /**
   * The eight View fields are filled in constructor order: this one holds iv_select, and the rest
   * hold rl_name, fl_cancel, rl_section, rl_time, ll_orders, tv_written and ll_introduce.
   */
  private View view2131362169;

  private View view2131362641;

  private View view2131362069;

  private View view2131362654;

  private View view2131362661;

  private View view2131362225;

  private View view2131363016;

  private View view2131362215;

  @UiThread
  public InputInquiryActivity_ViewBinding(InputInquiryActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInquiryActivity_ViewBinding(final InputInquiryActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view before it is copied into its own field.
    View view;
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.ed_need = Utils.findRequiredViewAsType(source, R.id.ed_need, "field 'ed_need'", FormEditText.class);
    // iv_select is both a field and a click source, so it is found once as a plain View and then
    // cast, which lets the same instance receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view2131362169 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, and the handler passes the clicked
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    // From rl_name onward the views are bound only for clicks; the activity gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    view2131362641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    view2131362661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orders, "method 'onViewClicked'");
    view2131362225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    view2131363016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onViewClicked'");
    view2131362215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a repeated call sees null and
    // throws instead of clearing twice.
    InputInquiryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from referencing the layout after unbinding.
    target.tv_service_name = null;
    target.tv_name1 = null;
    target.tv_name = null;
    target.iv_ico = null;
    target.tv_time = null;
    target.tv_Departments = null;
    target.ed_need = null;
    target.iv_select = null;
    target.tv_orders = null;
    target.rl_type = null;

    // Clearing each listener drops the anonymous listener's hold on the target, and then the
    // stored view reference is dropped too.
    view2131362169.setOnClickListener(null);
    view2131362169 = null;
    view2131362641.setOnClickListener(null);
    view2131362641 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131362661.setOnClickListener(null);
    view2131362661 = null;
    view2131362225.setOnClickListener(null);
    view2131362225 = null;
    view2131363016.setOnClickListener(null);
    view2131363016 = null;
    view2131362215.setOnClickListener(null);
    view2131362215 = null;
  }
}
