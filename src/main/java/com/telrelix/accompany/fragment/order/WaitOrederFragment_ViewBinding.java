/*
 * Attaches the text views of an inflated layout to the fields of a WaitOrederFragment, and later
 * detaches them. The constructor looks up each view by resource id, casts it to TextView, and
 * stores it in the target. It also routes clicks on the cancel view to the target's onViewClicked.
 * unbind nulls those fields, removes that listener and drops the target, so it can run once per
 * binding.
 */
package com.telrelix.accompany.fragment.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class WaitOrederFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what tells unbind that the
   * bindings are already gone.
   */
  private WaitOrederFragment target;

  /**
   * Kept apart from target.tv_cancel so unbind can still remove the listener after the target's
   * field has been nulled.
   */
  private View tvCancelView;

  @UiThread
  public WaitOrederFragment_ViewBinding(final WaitOrederFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from source
    // or the view has another type, so the layout must contain every id bound here.
    target.tv_expectTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expectTimeStr, "field 'tv_expectTimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_abteilungName = Utils.findRequiredViewAsType(source, R.id.tv_abteilungName, "field 'tv_abteilungName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_patient_relation = Utils.findRequiredViewAsType(source, R.id.tv_patient_relation, "field 'tv_patient_relation'", TextView.class);
    target.tv_patient_phone = Utils.findRequiredViewAsType(source, R.id.tv_patient_phone, "field 'tv_patient_phone'", TextView.class);
    target.tv_order_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tv_order_phone'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    View view;
    // Looked up once as a plain View so the same object can be cast into the field, kept for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops a click that arrives right after one it has just handled, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitOrederFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call fails at the check above
    // instead of writing to the fragment again.
    this.target = null;

    target.tv_expectTimeStr = null;
    target.tv_hospitalName = null;
    target.tv_abteilungName = null;
    target.tv_patient_name = null;
    target.tv_patient_relation = null;
    target.tv_patient_phone = null;
    target.tv_order_phone = null;
    target.tv_request = null;
    target.tv_cancel = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
    target.tv_text = null;
    target.tv_service = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
