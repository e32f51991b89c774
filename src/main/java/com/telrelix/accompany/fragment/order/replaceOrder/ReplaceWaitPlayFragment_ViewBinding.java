/*
 * Connects ReplaceWaitPlayFragment's fields and click handler to its inflated layout, and undoes
 * that again. The constructor, called by ButterKnife.bind with the fragment and root view,
 * resolves each id and throws if a view is missing or has the wrong type. tv_pay is both a field
 * and a click source, while tv_cancel is only a click source, and both clicks go through
 * DebouncingOnClickListener to onViewClicked. unbind clears the fields, detaches both listeners
 * and can run only once.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class ReplaceWaitPlayFragment_ViewBinding implements Unbinder {
    private ReplaceWaitPlayFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners; tv_cancel has no field on
     * the fragment, so tvCancelView is the only reference to it.
     */
    private View tvPayView;
    private View tvCancelView;

    @UiThread
    public ReplaceWaitPlayFragment_ViewBinding(ReplaceWaitPlayFragment target, View source) {
        this.target = target;

        target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
        target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
        target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
        View view;
        // The untyped lookup is used because this one view serves both a field and a listener;
        // castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        tvPayView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the main thread has
        // re-enabled it after the previous click, which keeps a fast double tap from calling
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
        // tv_cancel is looked up only for its listener, so the description names just the method.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        tvCancelView = view;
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
        ReplaceWaitPlayFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_expectTimeStr = null;
        target.tv_hospitalName = null;
        target.tv_patient_name = null;
        target.tv_request = null;
        target.tv_pay = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_priceCent = null;
        target.tv_time = null;
        target.tv_text = null;

        // The anonymous listeners hold the fragment, so removing them drops the views' last path
        // back to it through this binding.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
