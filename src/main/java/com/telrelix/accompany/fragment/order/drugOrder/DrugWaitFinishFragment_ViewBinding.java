/*
 * Connects DrugWaitFinishFragment's annotated fields and its click handler to the views of an
 * inflated layout, and later undoes that link. The constructor looks up each id in the source
 * view, casts the view to the field's type and assigns it to the target. The four views named in
 * the fragment's @OnClick also get a debouncing listener that forwards to onViewClicked. unbind
 * clears every field and detaches those listeners, and it may run only once per binding.
 */
package com.telrelix.accompany.fragment.order.drugOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class DrugWaitFinishFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as already cleared.
   */
  private DrugWaitFinishFragment target;

  /**
   * These four references are kept only so that unbind can remove their click listeners.
   */
  private View iv_medicineRecipeView;
  private View tv_waybillView;
  private View iv_photoView;
  private View ll_mesageView;

  @UiThread
  public DrugWaitFinishFragment_ViewBinding(final DrugWaitFinishFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or has the wrong
    // type, and the description string names the field in that message.
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_medicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicineName, "field 'tv_medicineName'", TextView.class);
    target.tv_medicineType = Utils.findRequiredViewAsType(source, R.id.tv_medicineType, "field 'tv_medicineType'", TextView.class);
    // Clickable views are found and cast in two steps, so the same View can be stored for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe' and method 'onViewClicked'");
    target.iv_medicineRecipe = Utils.castView(view, R.id.iv_medicineRecipe, "field 'iv_medicineRecipe'", ImageView.class);
    iv_medicineRecipeView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    target.tv_consignee_location = Utils.findRequiredViewAsType(source, R.id.tv_consignee_location, "field 'tv_consignee_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_waybill, "field 'tv_waybill' and method 'onViewClicked'");
    target.tv_waybill = Utils.castView(view, R.id.tv_waybill, "field 'tv_waybill'", TextView.class);
    tv_waybillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onViewClicked'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    iv_photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_expressage_size = Utils.findRequiredViewAsType(source, R.id.tv_expressage_size, "field 'tv_expressage_size'", TextView.class);
    target.rl_medicineRecipe = Utils.findRequiredViewAsType(source, R.id.rl_medicineRecipe, "field 'rl_medicineRecipe'", RelativeLayout.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    // The field tv_accompany_name is bound to R.id.tv_name; renaming either side must keep that
    // pairing.
    target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mesage, "field 'll_mesage' and method 'onViewClicked'");
    target.ll_mesage = Utils.castView(view, R.id.ll_mesage, "field 'll_mesage'", LinearLayout.class);
    ll_mesageView = view;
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
    DrugWaitFinishFragment target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call sees the binding as cleared.
    this.target = null;

    // Nulling each field keeps the fragment from holding views after its view hierarchy is gone.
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
    target.tv_consignee_location = null;
    target.tv_waybill = null;
    target.iv_photo = null;
    target.tv_expressage_size = null;
    target.rl_medicineRecipe = null;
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
    target.tv_message = null;
    target.ll_mesage = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer keep it reachable.
    iv_medicineRecipeView.setOnClickListener(null);
    iv_medicineRecipeView = null;
    tv_waybillView.setOnClickListener(null);
    tv_waybillView = null;
    iv_photoView.setOnClickListener(null);
    iv_photoView = null;
    ll_mesageView.setOnClickListener(null);
    ll_mesageView = null;
  }
}
