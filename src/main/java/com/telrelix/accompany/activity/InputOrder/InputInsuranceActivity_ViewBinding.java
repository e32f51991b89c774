/*
 * Connects InputInsuranceActivity to its layout. The constructor fills the activity's view fields,
 * including the three insurance form inputs, by id and casts them to the declared types. Seven
 * views get debounced listeners that all go to one onViewClicked(View), which must branch on view
 * id. Lookups throw when an id is missing, so the layout must already be set. unbind() clears the
 * fields and listeners and may be called only once.
 */
package com.telrelix.accompany.activity.InputOrder;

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
import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

/**
 * Binds the InputInsuranceActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class InputInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). Null afterwards, which marks the bindings as released.
   */
  private InputInsuranceActivity target;

  /**
   * References kept purely so unbind() can detach listeners, including from views the activity
   * holds no field for.
   */
  private View rlNameView;

  private View flCancelView;

  private View llIntroduceView;

  private View tvWrittenView;

  private View llOrdersView;

  private View ivSelectView;

  private View rlTimeView;

  /**
   * Binds against the decor view, so this form of the constructor needs setContentView to have run
   * already.
   */
  @UiThread
  public InputInsuranceActivity_ViewBinding(InputInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInsuranceActivity_ViewBinding(final InputInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if tv_orders is absent or is not a TextView. This catches
    // layout mismatches as soon as the screen opens.
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.tv_hospital_name = Utils.findRequiredViewAsType(source, R.id.tv_hospital_name, "field 'tv_hospital_name'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // iv_select is both a field and a click target, so it is found once, cast, and the same view
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // Debounced so rapid repeat taps do not trigger onViewClicked twice. The listener holds target
    // until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.ed_need = Utils.findRequiredViewAsType(source, R.id.ed_need, "field 'ed_need'", FormEditText.class);
    // The insurance name, type and code inputs are FormEditText. A layout that uses a plain
    // EditText for these ids fails the cast.
    target.et_insurance_name = Utils.findRequiredViewAsType(source, R.id.et_insurance_name, "field 'et_insurance_name'", FormEditText.class);
    target.et_insurance_type = Utils.findRequiredViewAsType(source, R.id.et_insurance_type, "field 'et_insurance_type'", FormEditText.class);
    target.et_insurance_code = Utils.findRequiredViewAsType(source, R.id.et_insurance_code, "field 'et_insurance_code'", FormEditText.class);
    // From here on the views are bound for clicks only, with no matching activity field.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onViewClicked'");
    llIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    tvWrittenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orders, "method 'onViewClicked'");
    llOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    rlTimeView = view;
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
    InputInsuranceActivity target = this.target;
    // Guards against a repeated unbind(), which would otherwise reach the already-nulled listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so callbacks that run later must not use
    // them.
    target.tv_orders = null;
    target.tv_hospital_name = null;
    target.tv_service_type = null;
    target.tv_time = null;
    target.rl_type = null;
    target.ll_view = null;
    target.iv_select = null;
    target.tv_name = null;
    target.iv_ico = null;
    target.ed_need = null;
    target.et_insurance_name = null;
    target.et_insurance_type = null;
    target.et_insurance_code = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
