/*
 * Looks up the views NewHomeFragment needs, fills its fields, including grids, a list, a spinner,
 * a refresh layout and a banner pager, and routes taps on eight views to its one onViewClicked
 * handler through debounced listeners. Only rl_securities is both a field and clickable; the other
 * seven clickable views are held privately here. Construction must happen on the UI thread after
 * inflation, and unbind, which may run once, clears the fields and detaches every listener.
 */
package com.telrelix.accompany.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telrelix.accompany.R;
import com.zhpan.bannerview.BannerViewPager;
import org.angmarch.views.NiceSpinner;

/**
 * Binds the NewHomeFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private NewHomeFragment target;

  /**
   * Held so unbind can detach the listener; most of these views have no field in the fragment.
   */
  private View circleButtonView;

  private View tvAllView;

  private View tvNewsAllView;

  private View llAccompanyView;

  private View llHospitalView;

  private View llChaperonageView;

  private View llTitleView;

  private View rlSecuritiesView;

  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    // One local reused for each clickable lookup in turn.
    View view;
    // findRequiredViewAsType throws with the field name if iv_ico is missing or is not an
    // ImageView.
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    // Two separate GridViews; swapping their ids in the layout would pass the type check but bind
    // the wrong grid.
    target.gview_type = Utils.findRequiredViewAsType(source, R.id.gview_type, "field 'gview_type'", GridView.class);
    target.gview_service = Utils.findRequiredViewAsType(source, R.id.gview_service, "field 'gview_service'", GridView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // Untyped lookup first, so one view fills rl_securities and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.rl_securities, "field 'rl_securities' and method 'onViewClicked'");
    target.rl_securities = Utils.castView(view, R.id.rl_securities, "field 'rl_securities'", RelativeLayout.class);
    rlSecuritiesView = view;
    // Debounced, so repeated taps before the listener re-enables itself produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners forward to the same handler, which must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    // Checked against NiceSpinner, so a platform Spinner at this id fails binding.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
    target.tv_hospital_departments = Utils.findRequiredViewAsType(source, R.id.tv_hospital_departments, "field 'tv_hospital_departments'", TextView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The field name and id differ here: the lookup uses banner_view while the error message names
    // mBannerViewPager.
    target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerViewPager'", BannerViewPager.class);
    // Clickable only: this and the following views get no fragment field.
    view = Utils.findRequiredView(source, R.id.circle_button, "method 'onViewClicked'");
    circleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_all, "method 'onViewClicked'");
    tvNewsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accompany, "method 'onViewClicked'");
    llAccompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onViewClicked'");
    llHospitalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chaperonage, "method 'onViewClicked'");
    llChaperonageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
    llTitleView = view;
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
    // The local copy keeps the fragment reachable after the field is cleared.
    NewHomeFragment target = this.target;
    // Guards against a second unbind; it throws rather than returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields frees the view tree while the fragment survives, and a later access
    // fails with a NullPointerException.
    target.iv_ico = null;
    target.gview_type = null;
    target.gview_service = null;
    target.recycleview = null;
    target.ll_view = null;
    target.tv_code = null;
    target.tv_type = null;
    target.tv_money = null;
    target.rl_securities = null;
    target.spinner = null;
    target.tv_hospital_departments = null;
    target.tv_hospital_name = null;
    target.tv_location = null;
    target.refreshLayout = null;
    target.mBannerViewPager = null;

    // Listeners are removed before each reference is dropped; all eight are non-null because the
    // constructor completed.
    circleButtonView.setOnClickListener(null);
    circleButtonView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvNewsAllView.setOnClickListener(null);
    tvNewsAllView = null;
    llAccompanyView.setOnClickListener(null);
    llAccompanyView = null;
    llHospitalView.setOnClickListener(null);
    llHospitalView = null;
    llChaperonageView.setOnClickListener(null);
    llChaperonageView = null;
    llTitleView.setOnClickListener(null);
    llTitleView = null;
    rlSecuritiesView.setOnClickListener(null);
    rlSecuritiesView = null;
  }
}
