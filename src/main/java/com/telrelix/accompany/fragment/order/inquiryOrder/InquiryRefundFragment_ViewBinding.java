/*
 * Links the eleven TextView fields of InquiryRefundFragment to views in the inflated layout, and
 * unlinks them later. The constructor resolves each id in the source view and writes the result
 * into the matching target field, so the fragment can use its fields right after binding. unbind
 * releases the target reference and nulls each field, and calling it again throws.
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
 * InquiryRefundFragment 的视图绑定
 */

public class InquiryRefundFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect that the bindings were already cleared.
     */
    private InquiryRefundFragment target;

    @UiThread
    public InquiryRefundFragment_ViewBinding(InquiryRefundFragment target, View source) {
        this.target = target;

        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.abteilungName = Utils.findRequiredViewAsType(source, R.id.abteilungName, "field 'abteilungName'", TextView.class);
        // The id tv_patient_name fills the field tv_name; the quoted label names that field, so a
        // lookup failure identifies it.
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
        InquiryRefundFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before the fields are nulled, so a repeated unbind sees null and throws rather
        // than clearing again.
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
