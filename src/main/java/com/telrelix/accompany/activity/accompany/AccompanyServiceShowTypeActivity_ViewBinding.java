/*
 * Connects AccompanyServiceShowTypeActivity to its inflated layout. The constructor looks up each
 * view by id, stores it in the activity's matching field, and attaches debounced click listeners
 * on three buttons that forward to onViewClicked. unbind undoes this by clearing the fields and
 * detaching the listeners, and it may run only once per binding.
 */
package com.telrelix.accompany.activity.accompany;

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

public class AccompanyServiceShowTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AccompanyServiceShowTypeActivity target;

  /**
   * The fl_cancel view is kept so unbind can detach its listener.
   */
  private View view7f0a0115;

  /**
   * The ll_order view is kept for the same detach in unbind.
   */
  private View view7f0a01b0;

  /**
   * The ll_message view is kept for the same detach in unbind.
   */
  private View view7f0a01aa;

  @UiThread
  public AccompanyServiceShowTypeActivity_ViewBinding(
      AccompanyServiceShowTypeActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccompanyServiceShowTypeActivity_ViewBinding(
      final AccompanyServiceShowTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_serviceIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_serviceIntroduce, "field 'tv_serviceIntroduce'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_initialPriceCent = Utils.findRequiredViewAsType(source, R.id.tv_initialPriceCent, "field 'tv_initialPriceCent'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingScaleTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.iv_breakl = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'iv_breakl'", ImageView.class);
    target.sv_view = Utils.findRequiredViewAsType(source, R.id.sv_view, "field 'sv_view'", MyScrollView.class);
    target.ll_v = Utils.findRequiredViewAsType(source, R.id.ll_v, "field 'll_v'", LinearLayout.class);
    // The description string names the target method for the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the main thread lets the
    // next one through, so a quick double tap calls onViewClicked once.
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
    AccompanyServiceShowTypeActivity target = this.target;
    // Calling unbind a second time fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released even if the activity object outlives its
    // layout.
    target.iv_ico = null;
    target.tv_name = null;
    target.tv_serviceIntroduce = null;
    target.tv_priceCent = null;
    target.tv_initialPriceCent = null;
    target.tv_money = null;
    target.ll_view = null;
    target.tabs = null;
    target.vp_content = null;
    target.iv_breakl = null;
    target.sv_view = null;
    target.ll_v = null;

    // Removing the listeners breaks the link from the button views back to the target activity.
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
    view7f0a01aa.setOnClickListener(null);
    view7f0a01aa = null;
  }
}
