/*
 * Connects DrugOrderRefundFragment's annotated fields to the views of its inflated layout and
 * sends taps on the recipe thumbnail to onViewClicked. ButterKnife.bind runs the constructor,
 * which looks each view up by id and stores it in the fragment. unbind clears those fields and the
 * listener again, and a second call throws.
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

public class DrugOrderRefundFragment_ViewBinding implements Unbinder {
  private DrugOrderRefundFragment target;

  /**
   * Held so unbind can still reach the thumbnail and remove its listener once the fragment's field
   * is nulled.
   */
  private View ivMedicineRecipeView;

  @UiThread
  public DrugOrderRefundFragment_ViewBinding(final DrugOrderRefundFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an IllegalStateException that names the field,
    // so a mismatch between layout and fragment shows up at bind time.
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_medicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicineName, "field 'tv_medicineName'", TextView.class);
    target.tv_medicineType = Utils.findRequiredViewAsType(source, R.id.tv_medicineType, "field 'tv_medicineType'", TextView.class);
    // Looked up untyped because the same view is both assigned to a field and given a click
    // listener; the description mentions both for error reporting.
    view = Utils.findRequiredView(source, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe' and method 'onViewClicked'");
    target.iv_medicineRecipe = Utils.castView(view, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe'", ImageView.class);
    ivMedicineRecipeView = view;
    // Clicks arriving before the main thread has run the post queued by the previous click are
    // dropped, so a rapid double tap shows one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    target.rl_medicineRecipe = Utils.findRequiredViewAsType(source, R.id.rl_medicineRecipe, "field 'rl_medicineRecipe'", RelativeLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugOrderRefundFragment target = this.target;
    // Because target is nulled right after this check, calling unbind again throws here instead of
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_patient_phone = null;
    target.tv_medicineName = null;
    target.tv_medicineType = null;
    target.iv_medicineRecipe = null;
    target.tv_service_time = null;
    target.tv_request = null;
    target.tv_addressee_phone = null;
    target.tv_addressee_location = null;
    target.tv_addressee_name = null;
    target.rl_medicineRecipe = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;

    // Detaching the listener removes the view's reference to the fragment, so the view can no
    // longer call or retain it.
    ivMedicineRecipeView.setOnClickListener(null);
    ivMedicineRecipeView = null;
  }
}
