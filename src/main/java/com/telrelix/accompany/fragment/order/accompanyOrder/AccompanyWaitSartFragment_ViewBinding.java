/*
 * Fills AccompanyWaitSartFragment's views from its layout, including the ll_play and ll_view
 * containers and the rl_lengthen row, and routes taps on tv_play, tv_reorder and tv_cancel to one
 * onViewClicked method. The three tappable views are kept in fields here so unbind can detach
 * them. tv_cancel gets a handler only, with no fragment field. unbind clears every fragment field,
 * removes all three listeners and throws if called again.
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

/**
 * Binds the AccompanyWaitSartFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class AccompanyWaitSartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; the unbind check depends on it.
   */
  private AccompanyWaitSartFragment target;

  /**
   * The tv_play view, kept so unbind can remove its listener; the fragment also holds it as
   * tv_play.
   */
  private View tvPlayView;

  /**
   * The tv_cancel view, held only for unbind, because the fragment has no matching field.
   */
  private View tvCancelView;

  /**
   * The tv_reorder view, kept for unbind; the fragment holds the same view as tv_reorder.
   */
  private View tvReorderView;

  @UiThread
  public AccompanyWaitSartFragment_ViewBinding(final AccompanyWaitSartFragment target, View source) {
    this.target = target;

    // Shared slot for each clickable view as it is looked up; the listener fields keep each one
    // after it is reused.
    View view;
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_chaperoneAge = Utils.findRequiredViewAsType(source, R.id.tv_chaperoneAge, "field 'tv_chaperoneAge'", TextView.class);
    target.tv_serviceNum = Utils.findRequiredViewAsType(source, R.id.tv_serviceNum, "field 'tv_serviceNum'", TextView.class);
    target.tv_priceCent = Utils.findRequiredViewAsType(source, R.id.tv_priceCent, "field 'tv_priceCent'", TextView.class);
    target.tv_createTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_createTimeStr, "field 'tv_createTimeStr'", TextView.class);
    target.tv_orderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tv_orderNo'", TextView.class);
    target.tv_service_time = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tv_service_time'", TextView.class);
    target.tv_play_service_time = Utils.findRequiredViewAsType(source, R.id.tv_play_service_time, "field 'tv_play_service_time'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_patientName = Utils.findRequiredViewAsType(source, R.id.tv_patientName, "field 'tv_patientName'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_demand = Utils.findRequiredViewAsType(source, R.id.tv_demand, "field 'tv_demand'", TextView.class);
    // A required LinearLayout; a view of another class under ll_play makes the lookup fail.
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    // A missing tv_play fails with a message naming both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_play, "field 'tv_play' and method 'onViewClicked'");
    target.tv_play = Utils.castView(view, R.id.tv_play, "field 'tv_play'", TextView.class);
    tvPlayView = view;
    // The debouncing listener ignores clicks that come before it re-enables itself, so one fast
    // double tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners pass the tapped view to the same method, which has to branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    // Looked up between the two clickable views; the order of lookups has no effect on the result.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reorder, "field 'tv_reorder' and method 'onViewClicked'");
    target.tv_reorder = Utils.castView(view, R.id.tv_reorder, "field 'tv_reorder'", TextView.class);
    tvReorderView = view;
    // Same routing as tv_play: the tapped view goes to onViewClicked with no other argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Must be a RelativeLayout, unlike the LinearLayout containers above.
    target.rl_lengthen = Utils.findRequiredViewAsType(source, R.id.rl_lengthen, "field 'rl_lengthen'", RelativeLayout.class);
    target.tv_service_lengthen_time = Utils.findRequiredViewAsType(source, R.id.tv_service_lengthen_time, "field 'tv_service_lengthen_time'", TextView.class);
    // Only the method is named in the failure message, as tv_cancel is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    AccompanyWaitSartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind finds null and throws.
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_score = null;
    target.tv_chaperoneAge = null;
    target.tv_serviceNum = null;
    target.tv_priceCent = null;
    target.tv_createTimeStr = null;
    target.tv_orderNo = null;
    target.tv_service_time = null;
    target.tv_play_service_time = null;
    target.tv_service_type = null;
    target.tv_patientName = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.tv_demand = null;
    target.ll_play = null;
    target.tv_play = null;
    target.ll_view = null;
    target.tv_reorder = null;
    target.tv_time = null;
    target.rl_lengthen = null;
    target.tv_service_lengthen_time = null;

    // Detaching each listener stops the views from keeping the fragment reachable through the
    // captured target.
    tvPlayView.setOnClickListener(null);
    tvPlayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReorderView.setOnClickListener(null);
    tvReorderView = null;
  }
}
