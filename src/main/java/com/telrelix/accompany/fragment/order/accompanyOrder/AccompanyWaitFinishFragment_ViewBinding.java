/*
 * Connects AccompanyWaitFinishFragment to its inflated layout. The constructor looks up each
 * annotated view by id, stores it in the fragment's fields and routes clicks on the review row to
 * onViewClicked. unbind reverses that by clearing every field and detaching the click listener,
 * and it may be called only once per binding.
 */
package com.telrelix.accompany.fragment.order.accompanyOrder;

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

public class AccompanyWaitFinishFragment_ViewBinding implements Unbinder {
  private AccompanyWaitFinishFragment target;

  /**
   * Kept only so that unbind can remove the listener from the row after the fragment's own field
   * has been nulled.
   */
  private View llMesageView;

  @UiThread
  public AccompanyWaitFinishFragment_ViewBinding(final AccompanyWaitFinishFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout or
    // the view has another type, so the layout must contain every id listed here.
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_demand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tv_demand'", TextView.class);
    target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.rl_lengthen = Utils.findRequiredViewAsType(source, R.id.rl_lengthen, "field 'rl_lengthen'", RelativeLayout.class);
    target.tv_service_lengthen_time = Utils.findRequiredViewAsType(source, R.id.tv_service_lengthen_time, "field 'tv_service_lengthen_time'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_chaperoneAge = Utils.findRequiredViewAsType(source, R.id.tv_chaperoneAge, "field 'tv_chaperoneAge'", TextView.class);
    target.tv_serviceNum = Utils.findRequiredViewAsType(source, R.id.tv_serviceNum, "field 'tv_serviceNum'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // ll_mesage is looked up once and serves both as a field and as the click source, hence the
    // separate find and cast steps.
    view = Utils.findRequiredView(source, R.id.ll_mesage, "field 'll_mesage' and method 'onViewClicked'");
    target.ll_mesage = Utils.castView(view, R.id.ll_mesage, "field 'll_mesage'", LinearLayout.class);
    llMesageView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a quick double tap opens only one review screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccompanyWaitFinishFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_service_time = null;
    target.tv_service_type = null;
    target.tv_demand = null;
    target.tv_patientName = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.rl_time = null;
    target.tv_time = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_priceCent = null;
    target.rl_lengthen = null;
    target.tv_service_lengthen_time = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_chaperoneAge = null;
    target.tv_serviceNum = null;
    target.tv_score = null;
    target.ll_mesage = null;
    target.tv_message = null;

    // Detaching the listener drops the view's reference to this anonymous listener and, through
    // it, to the fragment.
    llMesageView.setOnClickListener(null);
    llMesageView = null;
  }
}
