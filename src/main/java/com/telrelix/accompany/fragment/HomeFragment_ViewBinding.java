/*
 * Binds HomeFragment's views from a source view and sends clicks on five views to the fragment's
 * onViewClicked, and unbind undoes both. Each lookup uses a required-view helper that throws when
 * the id is absent or the view has the wrong type. The description string passed with each lookup
 * names the field or method in that error. The clickable views are also kept in fields, so unbind
 * can detach their listeners after the fragment's fields are cleared.
 */
package com.telrelix.accompany.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

import org.angmarch.views.NiceSpinner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * This is nulled by unbind and also serves as the marker that the bindings were already
     * cleared.
     */
    private HomeFragment target;

    /**
     * These five views are held only so unbind can remove their click listeners.
     */
    private View rlSecuritiesView;
    private View circleButtonView;
    private View llAccompanyView;
    private View llChaperonageView;
    private View llTitleView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // This variable is reused for each clickable lookup, and each view is stored in its own
        // field before the next lookup replaces it.
        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NiceSpinner.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        // rl_securities is both a field and a click target, so it is found untyped first and then
        // cast for the field, and the raw view is kept for the listener.
        view = Utils.findRequiredView(source, R.id.rl_securities, "field 'rl_securities' and method 'onViewClicked'");
        target.rl_securities = Utils.castView(view, R.id.rl_securities, "field 'rl_securities'", RelativeLayout.class);
        rlSecuritiesView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still being handled, which keeps fast double taps from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All five listeners call the same handler, so onViewClicked must tell the views
                // apart by clickedView's id.
                target.onViewClicked(clickedView);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
        target.gview = Utils.findRequiredViewAsType(source, R.id.gview, "field 'gview'", GridView.class);
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerViewPager'", BannerViewPager.class);
        // circle_button, ll_accompany, ll_chaperonage and ll_title are bound only for clicks and
        // are not assigned to any field on the fragment.
        view = Utils.findRequiredView(source, R.id.circle_button, "method 'onViewClicked'");
        circleButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_accompany, "method 'onViewClicked'");
        llAccompanyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chaperonage, "method 'onViewClicked'");
        llChaperonageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_title, "method 'onViewClicked'");
        llTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means any later call is treated as already cleared.
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.spinner = null;
        target.tv_location = null;
        target.rl_securities = null;
        target.tv_money = null;
        target.tv_code = null;
        target.ll_view = null;
        target.gview = null;
        target.mBannerViewPager = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // view no longer keeps it reachable.
        rlSecuritiesView.setOnClickListener(null);
        rlSecuritiesView = null;
        circleButtonView.setOnClickListener(null);
        circleButtonView = null;
        llAccompanyView.setOnClickListener(null);
        llAccompanyView = null;
        llChaperonageView.setOnClickListener(null);
        llChaperonageView = null;
        llTitleView.setOnClickListener(null);
        llTitleView = null;
    }
}
