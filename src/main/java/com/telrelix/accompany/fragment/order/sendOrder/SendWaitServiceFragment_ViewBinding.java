/*
 * Binds SendWaitServiceFragment's fields to views in the given layout and wires its click handler;
 * ButterKnife.bind(this, view) in the fragment leads to this constructor. Each field is looked up
 * by id and type, and a missing or mismatched view stops binding with an error naming the field.
 * iv_qr, iv_bar, tv_cancel and ll_mesage get a debouncing listener that forwards to onViewClicked,
 * and each is kept in a field so unbind can detach it. unbind clears every field and listener, and
 * a second call throws.
 */
package com.telrelix.accompany.fragment.order.sendOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class SendWaitServiceFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SendWaitServiceFragment target;

  /**
   * Holds the iv_qr view so unbind can remove its click listener.
   */
  private View view2131296939;

  /**
   * Holds the iv_bar view so unbind can remove its click listener.
   */
  private View view2131296833;

  /**
   * Holds the tv_cancel view so unbind can remove its click listener.
   */
  private View view2131297061;

  /**
   * Holds the ll_mesage view, which is bound only for its click listener and has no field on the
   * fragment.
   */
  private View view2131296889;

  @UiThread
  public SendWaitServiceFragment_ViewBinding(final SendWaitServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent from the layout
    // or the view has another type.
    target.tv_expecttimeStr = Utils.findRequiredViewAsType(source, R.id.tv_expecttimeStr, "field 'tv_expecttimeStr'", TextView.class);
    target.tv_hospitalName = Utils.findRequiredViewAsType(source, R.id.tv_hospitalName, "field 'tv_hospitalName'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.tv_card = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    // Looked up as a plain View and then cast, because the same view both fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_qr, "field 'iv_qr' and method 'onViewClicked'");
    target.iv_qr = Utils.castView(view, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    view2131296939 = view;
    // The debouncing listener ignores a second tap arriving before the first has been handled, so
    // a double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bar, "field 'iv_bar' and method 'onViewClicked'");
    target.iv_bar = Utils.castView(view, R.id.iv_bar, "field 'iv_bar'", ImageView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_request = Utils.findRequiredViewAsType(source, R.id.tv_request, "field 'tv_request'", TextView.class);
    target.tv_view = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tv_view'", TextView.class);
    target.tv_viewtv = Utils.findRequiredViewAsType(source, R.id.tv_viewtv, "field 'tv_viewtv'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.ico_message = Utils.findRequiredViewAsType(source, R.id.ico_message, "field 'ico_message'", ImageView.class);
    // A debounced tv_cancel means a quick double tap starts only one refundRegular request.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_addressee_phone = Utils.findRequiredViewAsType(source, R.id.tv_addressee_phone, "field 'tv_addressee_phone'", TextView.class);
    target.tv_addressee_location = Utils.findRequiredViewAsType(source, R.id.tv_addressee_location, "field 'tv_addressee_location'", TextView.class);
    target.tv_addressee_name = Utils.findRequiredViewAsType(source, R.id.tv_addressee_name, "field 'tv_addressee_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    // Only a listener is attached here; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "method 'onViewClicked'");
    view2131296889 = view;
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
    // target is read and cleared before anything else, so a second unbind hits the null check and
    // throws.
    SendWaitServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its view references once its view is destroyed.
    target.tv_expecttimeStr = null;
    target.tv_hospitalName = null;
    target.tv_patient_name = null;
    target.tv_report = null;
    target.tv_card = null;
    target.iv_qr = null;
    target.iv_bar = null;
    target.tv_phone = null;
    target.tv_request = null;
    target.tv_view = null;
    target.tv_viewtv = null;
    target.tv_name = null;
    target.iv_head = null;
    target.tv_sex = null;
    target.tv_evaluate = null;
    target.tv_score = null;
    target.ico_message = null;
    target.tv_cancel = null;
    target.tv_addressee_phone = null;
    target.tv_addressee_location = null;
    target.tv_addressee_name = null;
    target.tv_service_type = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;

    // Listeners are removed because each one holds the fragment as target; clearing them breaks
    // the link from views back to the fragment.
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
  }
}
