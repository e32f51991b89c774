/*
 * Attaches a LoginActivity to its layout. The constructor fills et_phone, et_code and tv_verify
 * from required views and sets debounced listeners that forward clicks to onViewClicked. unbind
 * clears all of them again. The binding holds the target and the three clickable views so that
 * unbind can detach the listeners, and unbind may be called only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

/**
 * Binds et_phone, et_code and tv_verify of a LoginActivity and routes clicks on fl_cancel,
 * tv_verify and tv_login to its onViewClicked; each id is required.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View flCancelView;

  private View tvVerifyView;

  private View tvLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type throws IllegalStateException naming the field, so a layout
    // change must keep these views as FormEditText.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", FormEditText.class);
    // tv_verify is both a field and a click source, so one lookup is cast to TextView and also
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'onViewClicked'");
    target.tv_verify = Utils.castView(view, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    tvVerifyView = view;
    // Further clicks are dropped until the main thread's next pass, so a double tap sends one code
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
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
    LoginActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_verify = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
