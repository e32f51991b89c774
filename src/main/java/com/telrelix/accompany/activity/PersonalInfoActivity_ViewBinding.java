/*
 * Connects PersonalInfoActivity's annotated fields to the views in its layout and routes clicks on
 * the WeChat, QQ, cancel and phone rows to onViewClicked. The constructor looks up each view under
 * the given root and fails at once when a required id is absent. unbind reverses this by clearing
 * the fields and detaching the click listeners, and it may run only once.
 */
package com.telrelix.accompany.activity;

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

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can null the activity's fields; once it is null, the binding counts as
   * cleared.
   */
  private PersonalInfoActivity target;

  /**
   * The clicked views are held in these fields so unbind can remove their listeners, including
   * fl_cancel and rl_phone, which have no field in the activity.
   */
  private View rlWeixinView;

  private View rlQqView;

  private View flCancelView;

  private View rlPhoneView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root so views anywhere in the content are found, which
    // means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the stated type,
    // and the string names the member in that error.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin' and method 'onViewClicked'");
    target.rl_weixin = Utils.castView(view, R.id.rl_weixin, "field 'rl_weixin'", RelativeLayout.class);
    rlWeixinView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rl_qq' and method 'onViewClicked'");
    target.rl_qq = Utils.castView(view, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    rlQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_head = null;
    target.tv_phone = null;
    target.tv_weixin = null;
    target.tv_qq = null;
    target.rl_weixin = null;
    target.rl_qq = null;
    target.tv_title = null;
    target.tv_info = null;

    // Detaching the listeners stops each view from holding the activity through its anonymous
    // listener.
    rlWeixinView.setOnClickListener(null);
    rlWeixinView = null;
    rlQqView.setOnClickListener(null);
    rlQqView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
  }
}
