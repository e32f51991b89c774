/*
 * Connects an InquiryServiceFinishFragment to its inflated layout. The constructor looks up each
 * view by id, checks its class and stores it in the matching fragment field, then attaches a click
 * listener to the message row that forwards to onViewClicked. unbind reverses all of this by
 * nulling every field and removing the listener, and it may succeed only once for each binding.
 */
package com.telrelix.accompany.fragment.order.inquiryOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class InquiryServiceFinishFragment_ViewBinding implements Unbinder
{
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private InquiryServiceFinishFragment target;
    /**
     * Kept so that unbind can detach the listener registered on the message row.
     */
    private View llMesageView;

    @UiThread
    public InquiryServiceFinishFragment_ViewBinding(final InquiryServiceFinishFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // absent from the layout or the view is not of the given class, so layout ids and field
        // types must stay matched.
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        target.abteilungName = Utils.findRequiredViewAsType(source, R.id.abteilungName, "field 'abteilungName'", TextView.class);
        // The id tv_patient_name fills the field tv_name, while the id tv_name fills
        // tv_accompany_name below. Renaming either id or field must keep this cross pairing.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_name'", TextView.class);
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_contacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
        target.tv_conent = Utils.findRequiredViewAsType(source, R.id.tv_conent, "field 'tv_conent'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
        target.tv_payCompleteTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_payCompleteTimeStr, "field 'tv_payCompleteTimeStr'", TextView.class);
        target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
        View view;
        // The description names the handler, so a layout without the message row reports which
        // method could not be wired.
        view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
        llMesageView = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled on the main thread, so a quick double tap opens only one rating screen.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copied to a local variable so the fragment's fields can still be cleared after
        // this.target is nulled.
        InquiryServiceFinishFragment target = this.target;
        // A second unbind throws, because the first call left target null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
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
        target.tv_payType = null;
        target.tv_priceCent = null;
        target.tv_payCompleteTimeStr = null;
        target.tv_accompany_name = null;
        target.iv_head = null;
        target.tv_sex = null;
        target.tv_evaluate = null;
        target.tv_score = null;
        target.tv_message = null;
        target.ico_message = null;

        // Removing the listener releases the anonymous listener's reference to the fragment.
        llMesageView.setOnClickListener(null);
        llMesageView = null;
    }
}
