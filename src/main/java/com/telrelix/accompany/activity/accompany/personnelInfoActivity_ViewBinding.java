/*
 * Finds the profile's eleven views under a root view and stores them in the activity's fields,
 * then sends clicks on the close and booking views to onViewClicked. Those two clickable views
 * have no activity field, so this class holds them for unbind. unbind nulls the activity's fields,
 * detaches both listeners, and may run only once.
 */
package com.telrelix.accompany.activity.accompany;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * Binds the carer views of a personnelInfoActivity and routes clicks on fl_cancel and tv_order to
 * its onViewClicked.
 */
public class personnelInfoActivity_ViewBinding implements Unbinder {
  private personnelInfoActivity target;

  private View flCancelView;

  private View tvOrderView;

  /**
   * Searches the whole window from its decor view, so the layout must already be set.
   */
  @UiThread
  public personnelInfoActivity_ViewBinding(personnelInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public personnelInfoActivity_ViewBinding(final personnelInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has a different type. A layout lacking
    // tv_adept therefore fails here rather than on first use.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_chaperoneAge = Utils.findRequiredViewAsType(source, R.id.tv_chaperoneAge, "field 'tv_chaperoneAge'", TextView.class);
    target.tv_provinceName = Utils.findRequiredViewAsType(source, R.id.tv_provinceName, "field 'tv_provinceName'", TextView.class);
    target.tv_overallMeritStr = Utils.findRequiredViewAsType(source, R.id.tv_overallMeritStr, "field 'tv_overallMeritStr'", TextView.class);
    target.tv_serviceNum = Utils.findRequiredViewAsType(source, R.id.tv_serviceNum, "field 'tv_serviceNum'", TextView.class);
    target.tv_hospitalNames = Utils.findRequiredViewAsType(source, R.id.tv_hospitalNames, "field 'tv_hospitalNames'", TextView.class);
    target.tv_adept = Utils.findRequiredViewAsType(source, R.id.tv_adept, "field 'tv_adept'", TextView.class);
    target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    // Repeated taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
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
    personnelInfoActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_chaperoneAge = null;
    target.tv_provinceName = null;
    target.tv_overallMeritStr = null;
    target.tv_serviceNum = null;
    target.tv_hospitalNames = null;
    target.tv_adept = null;
    target.tv_introduce = null;

    // The listeners capture the activity, so they are removed to stop the views from keeping it
    // alive.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
  }
}
