/*
 * Connects CaseWaitPlayFragment's annotated fields to the views found in the given source view,
 * and gives five views click listeners that forward to onViewClicked. unbind undoes both steps: it
 * clears the fields, then removes the listeners. The constructor binds once. After that, unbind
 * may be called only once, because a second call finds the target already cleared and throws.
 */
package com.telrelix.accompany.fragment.order.caseOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class CaseWaitPlayFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private CaseWaitPlayFragment target;

    /**
     * The five clickable views are held here only so that unbind can remove their listeners later.
     */
    private View view7f0a0161;
    private View view7f0a0177;
    private View view7f0a016a;
    private View view7f0a0478;
    private View view7f0a0414;

    @UiThread
    public CaseWaitPlayFragment_ViewBinding(final CaseWaitPlayFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception that names the field when the id is not in the layout or
        // the view has another type. The quoted text is used only in that message.
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
        target.tv_identity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tv_identity'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.tv_admission = Utils.findRequiredViewAsType(source, R.id.tv_admission, "field 'tv_admission'", TextView.class);
        target.tv_hospital_time = Utils.findRequiredViewAsType(source, R.id.tv_hospital_time, "field 'tv_hospital_time'", TextView.class);
        target.tv_departments = Utils.findRequiredViewAsType(source, R.id.tv_departments, "field 'tv_departments'", TextView.class);
        target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
        // For a view that has both a field and a click handler, the view is found once, cast into
        // the field, saved for unbind, and then given its listener.
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onViewClicked'");
        target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
        view7f0a0161 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reverse, "field 'iv_reverse' and method 'onViewClicked'");
        target.iv_reverse = Utils.castView(view, R.id.iv_reverse, "field 'iv_reverse'", ImageView.class);
        view7f0a0177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'iv_invoice' and method 'onViewClicked'");
        target.iv_invoice = Utils.castView(view, R.id.iv_invoice, "field 'iv_invoice'", ImageView.class);
        view7f0a016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
        target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
        target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
        // The pay button is bound like the images. Its clicks start MoneyActivity through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        view7f0a0478 = view;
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
        // tv_cancel has no field in the fragment, only a click handler, so it is found without a
        // cast and is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f0a0414 = view;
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
        CaseWaitPlayFragment target = this.target;
        // Checking and clearing target before anything else makes a second call fail at once,
        // before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the fragment's references to the old view hierarchy.
        target.tv_hospital = null;
        target.tv_name = null;
        target.tv_identity = null;
        target.tv_number = null;
        target.tv_admission = null;
        target.tv_hospital_time = null;
        target.tv_departments = null;
        target.tv_use = null;
        target.iv_front = null;
        target.iv_reverse = null;
        target.iv_invoice = null;
        target.tv_addressee_phone = null;
        target.tv_addressee_location = null;
        target.tv_addressee_name = null;
        target.tv_pay = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_priceCent = null;
        target.tv_time = null;
        target.tv_text = null;

        // Removing the listeners drops the anonymous listeners, which each hold the fragment
        // through the captured target.
        view7f0a0161.setOnClickListener(null);
        view7f0a0161 = null;
        view7f0a0177.setOnClickListener(null);
        view7f0a0177 = null;
        view7f0a016a.setOnClickListener(null);
        view7f0a016a = null;
        view7f0a0478.setOnClickListener(null);
        view7f0a0478 = null;
        view7f0a0414.setOnClickListener(null);
        view7f0a0414 = null;
    }
}
