/*
 * Does ButterKnife's work for AccompanyWaitEndFragment. The constructor looks up each bound view
 * in the inflated layout and stores it in the fragment. It also attaches a debounced click
 * listener to tv_finish that calls the fragment's onViewClicked. unbind undoes both: it nulls the
 * fields and detaches that listener, and a binder can be unbound only once.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class AccompanyWaitEndFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; cleared in unbind so a second call can be detected.
     */
    private AccompanyWaitEndFragment target;

    /**
     * Holds the tv_finish view only so unbind can remove its click listener.
     */
    private View view7f0a0437;

    @UiThread
    public AccompanyWaitEndFragment_ViewBinding(final AccompanyWaitEndFragment target, View source) {
        this.target = target;

        View view;
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_demand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tv_demand'", TextView.class);
        target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
        target.rl_lengthen = Utils.findRequiredViewAsType(source, R.id.rl_lengthen, "field 'rl_lengthen'", RelativeLayout.class);
        target.tv_service_lengthen_time = Utils.findRequiredViewAsType(source, R.id.tv_service_lengthen_time, "field 'tv_service_lengthen_time'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_chaperoneAge = Utils.findRequiredViewAsType(source, R.id.tv_chaperoneAge, "field 'tv_chaperoneAge'", TextView.class);
        target.tv_serviceNum = Utils.findRequiredViewAsType(source, R.id.tv_serviceNum, "field 'tv_serviceNum'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        // tv_finish is looked up as a plain View, because only its clicks are needed.
        view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
        view7f0a0437 = view;
        // DebouncingOnClickListener ignores further clicks until a posted re-enable runs on the
        // main thread, so a quick double tap sends the completion request once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passes the clicked view so the fragment's switch on its id picks the action.
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccompanyWaitEndFragment target = this.target;
        // A repeated unbind throws "Bindings already cleared." instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the fragment's references to the destroyed view tree.
        target.tv_service_time = null;
        target.tv_service_type = null;
        target.tv_demand = null;
        target.tv_patientName = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.rl_time = null;
        target.tv_time = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_priceCent = null;
        target.rl_lengthen = null;
        target.tv_service_lengthen_time = null;
        target.iv_head = null;
        target.tv_name = null;
        target.tv_sex = null;
        target.tv_chaperoneAge = null;
        target.tv_serviceNum = null;
        target.tv_score = null;

        // Removing the listener breaks the link from the old view back to the fragment; the stored
        // view is then dropped.
        view7f0a0437.setOnClickListener(null);
        view7f0a0437 = null;
    }
}
