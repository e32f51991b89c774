/*
 * Connects DrugWaitServiceFragment to its inflated layout. The constructor looks up every
 * annotated view by id, stores it in the fragment's fields, and attaches click listeners to the
 * three views the fragment handles in onViewClicked. References to those three views are kept so
 * that unbind can detach their listeners and then clear every field. The constructor runs once for
 * each view created, and unbind may be called only once per binding instance.
 */
package com.telrelix.accompany.fragment.order.drugOrder;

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

public class DrugWaitServiceFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    private DrugWaitServiceFragment target;

    /**
     * The three views that carry click listeners, held only so unbind can remove those listeners.
     */
    private View view7f0a016d;
    private View view7f0a0414;
    private View view7f0a01a9;

    @UiThread
    public DrugWaitServiceFragment_ViewBinding(final DrugWaitServiceFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist in the layout and the view to have the field's
        // type; a missing or mismatched view fails here rather than later inside the fragment.
        target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
        target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
        target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
        target.tv_medicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicineName, "field 'tv_medicineName'", TextView.class);
        target.tv_medicineType = Utils.findRequiredViewAsType(source, R.id.tv_medicineType, "field 'tv_medicineType'", TextView.class);
        // The recipe image is both a field and a click source, so it is looked up once as a plain
        // View, cast to ImageView for the field and then given the listener.
        view = Utils.findRequiredView(source, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe' and method 'onViewClicked'");
        target.iv_medicineRecipe = Utils.castView(view, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe'", ImageView.class);
        view7f0a016d = view;
        // The debouncing listener filters rapid repeated clicks before forwarding the clicked view
        // to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
        target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
        target.rl_medicineRecipe = Utils.findRequiredViewAsType(source, R.id.rl_medicineRecipe, "field 'rl_medicineRecipe'", RelativeLayout.class);
        target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
        target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
        target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
        target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
        target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
        target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
        target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
        // The companion name field is filled from the layout's tv_name id.
        target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
        target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
        // tv_cancel and ll_mesage have no matching fields; they are looked up only so listeners
        // can be attached.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f0a0414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
        view7f0a01a9 = view;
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
        DrugWaitServiceFragment target = this.target;
        // Clearing target right after this check makes a second unbind throw instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops references to the destroyed view tree while the fragment
        // instance itself may live on.
        target.tv_hospitalName = null;
        target.tv_patient_name = null;
        target.tv_patient_phone = null;
        target.tv_medicineName = null;
        target.tv_medicineType = null;
        target.iv_medicineRecipe = null;
        target.tv_service_time = null;
        target.tv_request = null;
        target.rl_medicineRecipe = null;
        target.tv_addressee_phone = null;
        target.tv_addressee_location = null;
        target.tv_addressee_name = null;
        target.tv_service_type = null;
        target.tv_createTimeStr = null;
        target.tv_orderNo = null;
        target.tv_priceCent = null;
        target.tv_accompany_name = null;
        target.iv_head = null;
        target.tv_sex = null;
        target.tv_evaluate = null;
        target.tv_score = null;
        target.ico_message = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which captures the fragment as target.
        view7f0a016d.setOnClickListener(null);
        view7f0a016d = null;
        view7f0a0414.setOnClickListener(null);
        view7f0a0414 = null;
        view7f0a01a9.setOnClickListener(null);
        view7f0a01a9 = null;
    }
}
