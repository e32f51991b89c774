/*
 * ButterKnife binding for InsuranceWaitPlayFragment. It looks up each TextView by id, assigns it
 * to the fragment's fields, and sends clicks on tv_pay and tv_cancel to onViewClicked. unbind
 * reverses this: it clears the fields and detaches the two listeners, and it may run only once.
 */
package com.telrelix.accompany.fragment.order.insuranceOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class InsuranceWaitPlayFragment_ViewBinding implements Unbinder {
    /**
     * This reference also acts as the bound flag; unbind sets it to null, and a second call then
     * fails.
     */
    private InsuranceWaitPlayFragment target;

    /**
     * The clickable views are kept so unbind can remove their listeners after the fragment's
     * fields are cleared.
     */
    private View tvPayView;
    private View tvCancelView;

    @UiThread
    public InsuranceWaitPlayFragment_ViewBinding(final InsuranceWaitPlayFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView, so the layout must contain every id listed here.
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
        target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
        target.tv_recognizee_name = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_name, "field 'tv_recognizee_name'", TextView.class);
        target.tv_recognizee_phone = Utils.findRequiredViewAsType(source, R.id.tv_recognizee_phone, "field 'tv_recognizee_phone'", TextView.class);
        target.tv_insurance_name = Utils.findRequiredViewAsType(source, R.id.tv_insurance_name, "field 'tv_insurance_name'", TextView.class);
        target.tv_insurance_type = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tv_insurance_type'", TextView.class);
        target.tv_insurance_code = Utils.findRequiredViewAsType(source, R.id.tv_insurance_code, "field 'tv_insurance_code'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
        View view;
        // tv_pay is both a field and a click target, so it is found once, cast into the field, and
        // given a listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        tvPayView = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps a double tap from
        // starting the pay screen twice.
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
        // tv_cancel has no field in the fragment; it is looked up only to attach the click
        // handler.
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
        InsuranceWaitPlayFragment target = this.target;
        // Calling unbind twice throws instead of clearing already-null fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the guard trips on any later call even if clearing the
        // fields below fails.
        this.target = null;

        target.tv_hospitalName = null;
        target.tv_patient_name = null;
        target.tv_recognizee_name = null;
        target.tv_recognizee_phone = null;
        target.tv_insurance_name = null;
        target.tv_insurance_type = null;
        target.tv_insurance_code = null;
        target.tv_service_time = null;
        target.tv_request = null;
        target.tv_pay = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_priceCent = null;
        target.tv_time = null;

        // Removing the listeners stops clicks from reaching the fragment after its views are
        // released.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
