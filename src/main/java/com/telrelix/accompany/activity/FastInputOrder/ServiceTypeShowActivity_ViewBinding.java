/*
 * Connects ServiceTypeShowActivity's bound fields and onViewClicked to real views. The constructor
 * looks up each id in source and assigns it, failing if a view is missing or of another type, and
 * routes the three clickable views to onViewClicked through DebouncingOnClickListener. Those three
 * views are kept so unbind can remove their listeners after nulling every bound field of the
 * target.
 */
package com.telrelix.accompany.activity.FastInputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.telrelix.accompany.R;
import com.telrelix.accompany.view.MyScrollView;

public class ServiceTypeShowActivity_ViewBinding implements Unbinder {
  private ServiceTypeShowActivity target;

  /**
   * These three fields are held only so unbind can detach the click listeners it set.
   */
  private View view7f0a0115;

  private View view7f0a01b0;

  private View view7f0a01aa;

  @UiThread
  public ServiceTypeShowActivity_ViewBinding(ServiceTypeShowActivity target) {
    // Looking up from the window's decor view reaches every view the activity's content holds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceTypeShowActivity_ViewBinding(final ServiceTypeShowActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view's class does not match; the description
    // string names the field in that error.
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_major = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tv_major'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
    target.ll_view_bg = Utils.findRequiredViewAsType(source, R.id.ll_view_bg, "field 'll_view_bg'", LinearLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_serviceTitle = Utils.findRequiredViewAsType(source, R.id.tv_serviceTitle, "field 'tv_serviceTitle'", TextView.class);
    target.tv_serviceIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingScaleTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    // The field iv_breakl is bound to the id iv_break.
    target.iv_breakl = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'iv_breakl'", ImageView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", MyScrollView.class);
    target.ll_v = Utils.findRequiredViewAsType(source, R.id.ll_v, "field 'll_v'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
    // The debouncing listener drops a click arriving while another debounced click is still
    // pending, in addition to the Utils.isFastClick check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view7f0a01b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    view7f0a01aa = view;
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
    ServiceTypeShowActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ico = null;
    target.tv_name = null;
    target.tv_major = null;
    target.tv_hot = null;
    target.iv_medal = null;
    target.ll_view_bg = null;
    target.iv_img = null;
    target.tv_serviceTitle = null;
    target.tv_serviceIntroduce = null;
    target.ll_view = null;
    target.tabs = null;
    target.vp_content = null;
    target.iv_breakl = null;
    target.sv_view = null;
    target.ll_v = null;

    // Clearing listeners drops the anonymous classes' references to target, so the views no longer
    // keep the activity reachable.
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
    view7f0a01aa.setOnClickListener(null);
    view7f0a01aa = null;
  }
}
