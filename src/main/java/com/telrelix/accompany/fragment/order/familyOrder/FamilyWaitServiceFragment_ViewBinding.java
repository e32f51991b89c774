/*
 * Connects the eleven TextView fields of FamilyWaitServiceFragment to views in an inflated layout,
 * and later disconnects them. The constructor looks up each id in the source view and assigns it
 * to the matching field on the target, so the fragment can use its fields right after binding.
 * unbind clears the target reference and sets every field back to null, and any later unbind call
 * fails.
 */
package com.telrelix.accompany.fragment.order.familyOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * FamilyWaitServiceFragment 的视图绑定
 */

public class FamilyWaitServiceFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null once unbind has run; unbind checks this to reject a second call.
     */
    private FamilyWaitServiceFragment target;

    @UiThread
    public FamilyWaitServiceFragment_ViewBinding(FamilyWaitServiceFragment target, View source) {
        this.target = target;

        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        // The layout id tv_patient_name feeds the field tv_name; the quoted text names the field,
        // so a failed lookup reports which field was missing or had the wrong view type.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_conent = Utils.findRequiredViewAsType(source, R.id.tv_conent, "field 'tv_conent'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
        target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyWaitServiceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated unbind sees null and throws instead
        // of running again.
        this.target = null;

        target.tv_hospital = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_conent = null;
        target.tv_number = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_payType = null;
        target.tv_priceCent = null;
        target.tv_payCompleteTimeStr = null;
    }
}
