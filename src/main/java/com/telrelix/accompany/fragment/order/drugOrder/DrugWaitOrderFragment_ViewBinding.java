/*
 * Connects DrugWaitOrderFragment's annotated view fields to views found by ID in the given layout,
 * and sends taps on the recipe image to the fragment's onViewClicked. All lookups happen in the
 * constructor. unbind reverses them by nulling every field and removing the click listener. The
 * target and the clicked view are kept in fields so that unbind can clear them, and a cleared
 * binding rejects a second unbind.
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

public class DrugWaitOrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value to detect that the bindings
   * were already cleared.
   */
  private DrugWaitOrderFragment target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View medicineRecipeView;

  @UiThread
  public DrugWaitOrderFragment_ViewBinding(final DrugWaitOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or has another type. The
    // description string names the field in that error.
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_medicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicineName, "field 'tv_medicineName'", TextView.class);
    target.tv_medicineType = Utils.findRequiredViewAsType(source, R.id.tv_medicineType, "field 'tv_medicineType'", TextView.class);
    // The view is first fetched untyped because it serves as both a field and a click source.
    // castView then checks its type for the field.
    View view = Utils.findRequiredView(source, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe' and method 'onViewClicked'");
    target.iv_medicineRecipe = Utils.castView(view, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe'", ImageView.class);
    medicineRecipeView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so only one dialog opens per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DrugWaitOrderFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the state counts as unbound even if a later line throws.
    this.target = null;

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

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    medicineRecipeView.setOnClickListener(null);
    medicineRecipeView = null;
  }
}
