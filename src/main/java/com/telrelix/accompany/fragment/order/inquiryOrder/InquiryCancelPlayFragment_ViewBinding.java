/*
 * Attaches the eleven TextView fields of InquiryCancelPlayFragment to views found in the inflated
 * layout, and detaches them again. The constructor resolves each id against the source view and
 * stores the result on the target, so the fragment can use its fields as soon as binding returns.
 * unbind drops the target reference and nulls every field, and any further unbind call throws.
 */
package com.telrelix.accompany.fragment.order.inquiryOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * InquiryCancelPlayFragment 的视图绑定
 */

public class InquiryCancelPlayFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the bindings as already cleared.
     */
    private InquiryCancelPlayFragment target;

    @UiThread
    public InquiryCancelPlayFragment_ViewBinding(InquiryCancelPlayFragment target, View source) {
        this.target = target;

        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.abteilungName = Utils.findRequiredViewAsType(source, R.id.abteilungName, "field 'abteilungName'", TextView.class);
        // The id tv_patient_name is stored in the field tv_name; the quoted label names the field,
        // so a missing view or a view of the wrong type is reported against it.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
        target.tv_conent = Utils.findRequiredViewAsType(source, R.id.tv_conent, "field 'tv_conent'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InquiryCancelPlayFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so a second unbind finds null and throws instead of repeating the
        // clearing.
        this.target = null;

        target.tv_hospital = null;
        target.abteilungName = null;
        target.tv_name = null;
        target.tv_service_time = null;
        target.tv_phone = null;
        target.tv_contacts = null;
        target.tv_conent = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_priceCent = null;
    }
}
