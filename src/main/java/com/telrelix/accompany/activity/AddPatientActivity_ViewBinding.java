/*
 * Connects AddPatientActivity's annotated fields to the views in its layout and wires its three
 * tap targets to onViewClicked; unbind undoes all of it. The one-argument constructor searches
 * from the window's decor view. Each lookup throws, naming the field or method, if a view id is
 * missing or has the wrong type. The three View fields hold the clicked views only so that unbind
 * can detach their listeners.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

public class AddPatientActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value there means the bindings were already released.
   */
  private AddPatientActivity target;

  private View view2131362069;

  private View view2131362653;

  private View view2131362811;

  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
    this.target = target;

    View view;
    target.iv_select_man = Utils.findRequiredViewAsType(source, R.id.iv_select_man, "field 'iv_select_man'", ImageView.class);
    target.iv_select_girl = Utils.findRequiredViewAsType(source, R.id.iv_select_girl, "field 'iv_select_girl'", ImageView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", FormEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", FormEditText.class);
    target.iv_select_yes = Utils.findRequiredViewAsType(source, R.id.iv_select_yes, "field 'iv_select_yes'", ImageView.class);
    target.iv_select_no = Utils.findRequiredViewAsType(source, R.id.iv_select_no, "field 'iv_select_no'", ImageView.class);
    target.et_guardian_name = Utils.findRequiredViewAsType(source, R.id.et_guardian_name, "field 'et_guardian_name'", FormEditText.class);
    target.et_guardian_number = Utils.findRequiredViewAsType(source, R.id.et_guardian_number, "field 'et_guardian_number'", FormEditText.class);
    target.ll_guardian = Utils.findRequiredViewAsType(source, R.id.ll_guardian, "field 'll_guardian'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view2131362069 = view;
    // DebouncingOnClickListener ignores further taps until a reset posted to the main thread runs,
    // which damps rapid repeat taps on these buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    view2131362811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relation, "method 'onViewClicked'");
    view2131362653 = view;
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
    AddPatientActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_select_man = null;
    target.iv_select_girl = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_number = null;
    target.iv_select_yes = null;
    target.iv_select_no = null;
    target.et_guardian_name = null;
    target.et_guardian_number = null;
    target.ll_guardian = null;
    target.tv_name = null;
    target.tv_relation = null;

    // Listeners are removed so these views no longer refer to the activity once the bindings are
    // cleared.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362811.setOnClickListener(null);
    view2131362811 = null;
  }
}
