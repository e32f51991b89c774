/*
 * Binds the views of FamilyServiceFinishFragment's layout into that fragment's fields and sends
 * clicks on the ll_mesage row to its onViewClicked. The constructor looks up each required view by
 * id and casts it, so it must run on the UI thread after the layout is inflated. unbind later
 * clears those fields and the click listener, and it may run only once per binding.
 */
package com.telrelix.accompany.fragment.order.familyOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class FamilyServiceFinishFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private FamilyServiceFinishFragment target;

  /**
   * Kept only so unbind can detach the click listener from the ll_mesage view.
   */
  private View llMesageView;

  @UiThread
  public FamilyServiceFinishFragment_ViewBinding(final FamilyServiceFinishFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the inflated layout, so every id here must exist in that layout.
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    // Field and id names differ here and below: tv_name takes tv_patient_name, tv_accompany_name
    // takes tv_name and tv_accompany_sex takes tv_sex, so any rename must change both sides
    // together.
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
    target.tv_accompany_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_accompany_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_accompany_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_accompany_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    // The row is fetched as a plain View with no field on the fragment, because it serves only as
    // a click target.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
    llMesageView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a double tap does not run onViewClicked twice.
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
    FamilyServiceFinishFragment target = this.target;
    // A second unbind fails here instead of touching a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the check above treats the binding as finished even if a
    // later line throws.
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
    target.tv_accompany_name = null;
    target.iv_head = null;
    target.tv_accompany_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.tv_message = null;
    target.ico_message = null;

    // Removing the listener means the row no longer references this binding and, through it, the
    // fragment.
    llMesageView.setOnClickListener(null);
    llMesageView = null;
  }
}
