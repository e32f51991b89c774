/*
 * Looks up the views MyFragment needs in its inflated layout, stores some of them in the
 * fragment's fields, and gives twelve of them a debounced click listener that forwards every tap
 * to the fragment's single onViewClicked handler. The constructor must run on the UI thread once
 * the layout exists, since every lookup is required and throws, naming the field or method, if an
 * id is missing or has the wrong class. unbind undoes all of it exactly once: it clears the
 * fragment's fields, removes each listener and drops the kept views.
 */
package com.telrelix.accompany.fragment;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;

/**
 * Binds the MyFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private MyFragment target;

  /**
   * The private views are kept only so unbind can remove their listeners, one per clickable id.
   */
  private View ivHeadView;

  private View tvLoginView;

  private View rlBindingcodeView;

  private View rlAddressView;

  private View rlShareView;

  private View rlCodeView;

  private View llPatientView;

  private View llCouponView;

  private View rlSetView;

  private View rlDistributionView;

  private View rlAboutView;

  private View rlCustomerView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each block attaches its listener before the next
    // lookup overwrites it.
    View view;
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // Looked up untyped first so one view can both fill tv_login and take the click listener; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    // castView checks the class separately, so a wrong view type at tv_login fails here, naming
    // the field.
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every view hands itself to the same handler, so onViewClicked must tell the twelve apart
        // by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_code, "field 'rl_code' and method 'onViewClicked'");
    target.rl_code = Utils.castView(view, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    rlCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain View, so any widget class at these ids passes the type check.
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view1, "field 'view1'", View.class);
    // Field only: no listener is attached to the refresh layout here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_patient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tv_patient'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.ll_views = Utils.findRequiredViewAsType(source, R.id.ll_views, "field 'll_views'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onViewClicked'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_distribution, "field 'rl_distribution' and method 'onViewClicked'");
    target.rl_distribution = Utils.castView(view, R.id.rl_distribution, "field 'rl_distribution'", RelativeLayout.class);
    rlDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get a click listener but no fragment field; the kept private view is
    // the only reference to each.
    view = Utils.findRequiredView(source, R.id.rl_bindingcode, "method 'onViewClicked'");
    rlBindingcodeView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_patient, "method 'onViewClicked'");
    llPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onViewClicked'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "method 'onViewClicked'");
    rlSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Customer, "method 'onViewClicked'");
    rlCustomerView = view;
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
    // Copied to a local before the field is cleared, so the fragment's fields can still be reached
    // below.
    MyFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old view tree be collected while the fragment lives on, and
    // makes any late access fail with a NullPointerException.
    target.ll_view = null;
    target.tv_login = null;
    target.iv_head = null;
    target.rl_code = null;
    target.view = null;
    target.view1 = null;
    target.refreshLayout = null;
    target.tv_patient = null;
    target.tv_coupon = null;
    target.ll_views = null;
    target.rl_share = null;
    target.rl_distribution = null;

    // Each kept view is non-null here, since the constructor either set all twelve or threw before
    // a binding existed.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    rlBindingcodeView.setOnClickListener(null);
    rlBindingcodeView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    rlCodeView.setOnClickListener(null);
    rlCodeView = null;
    llPatientView.setOnClickListener(null);
    llPatientView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    rlSetView.setOnClickListener(null);
    rlSetView = null;
    rlDistributionView.setOnClickListener(null);
    rlDistributionView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlCustomerView.setOnClickListener(null);
    rlCustomerView = null;
  }
}
