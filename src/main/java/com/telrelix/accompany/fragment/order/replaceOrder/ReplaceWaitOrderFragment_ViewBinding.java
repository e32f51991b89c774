/*
 * Connects ReplaceWaitOrderFragment's @BindView fields to the views of its inflated layout and
 * clears them again. ButterKnife.bind builds it with the fragment and its root view, and the
 * constructor resolves each id with Utils.findRequiredViewAsType, which throws when a view is
 * missing or is not a TextView. unbind nulls every field and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.telrelix.accompany.fragment.order.replaceOrder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class ReplaceWaitOrderFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the fragment; it becomes null in unbind, which is how a
     * repeated unbind is detected.
     */
    private ReplaceWaitOrderFragment target;

    @UiThread
    public ReplaceWaitOrderFragment_ViewBinding(ReplaceWaitOrderFragment target, View source) {
        this.target = target;

        // The quoted description appears only in the exception text, when the id is absent from
        // the layout or the view has another type.
        target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
        target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
        target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
        target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplaceWaitOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields are nulled makes any later unbind fail the check
        // above.
        this.target = null;

        // From here on the fragment must not touch its text views, since a setText on any of them
        // would throw NullPointerException.
        target.tv_expectTimeStr = null;
        target.tv_hospitalName = null;
        target.tv_patient_name = null;
        target.tv_request = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_payType = null;
        target.tv_priceCent = null;
        target.tv_payCompleteTimeStr = null;
        target.tv_text = null;
    }
}
