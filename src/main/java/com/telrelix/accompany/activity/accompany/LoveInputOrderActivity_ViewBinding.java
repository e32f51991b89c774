/*
 * Looks up every view the order form needs under one root view, stores sixteen of them in the
 * activity's fields, and connects fourteen clickable views to the activity's single onViewClicked,
 * which tells them apart by the clicked view's id. Each clickable view is also kept in a private
 * field here, because unbind must still reach it to remove its listener after the activity's
 * fields have been nulled. Construction must happen on the UI thread after the layout has been
 * set. unbind must then run exactly once, because a second call throws.
 */
package com.telrelix.accompany.activity.accompany;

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
 * Binds the LoveInputOrderActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class LoveInputOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a repeated unbind
   * is detected.
   */
  private LoveInputOrderActivity target;

  /**
   * The View fields below are kept only so unbind can detach their listeners. For most of them,
   * such as fl_cancel, the activity has no field of its own.
   */
  private View flCancelView;

  private View rlNameView;

  private View llOrdersView;

  private View rlSectionView;

  private View ivAddView;

  private View ivSubtractView;

  private View rlTimeView;

  private View rlDurationView;

  private View rlHospitalnameView;

  private View take1View;

  private View take2View;

  private View ivSelectView;

  private View tvWrittenView;

  private View rlTypeView;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * window. The activity's content view must already be set, or the required lookups throw.
   */
  @UiThread
  public LoveInputOrderActivity_ViewBinding(LoveInputOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding a field and routing its clicks share one lookup: findRequiredView fetches the view,
   * castView checks its type, and the same view gets the listener. The quoted descriptions appear
   * only in the exception thrown when an id is missing or has the wrong type, for example an
   * et_bed that is not a FormEditText.
   */
  @UiThread
  public LoveInputOrderActivity_ViewBinding(final LoveInputOrderActivity target, View source) {
    this.target = target;

    View view;
    target.et_bed = Utils.findRequiredViewAsType(source, R.id.et_bed, "field 'et_bed'", FormEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    // iv_select is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener. The same pattern follows for rl_type, take1 and take2.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // handled, so a quick double tap on iv_select calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onViewClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    rlTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take1, "field 'take1' and method 'onViewClicked'");
    target.take1 = Utils.castView(view, R.id.take1, "field 'take1'", TextView.class);
    take1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take2, "field 'take2' and method 'onViewClicked'");
    target.take2 = Utils.castView(view, R.id.take2, "field 'take2'", TextView.class);
    take2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // From here on the views have no activity field. Their only binding is the click route to
    // onViewClicked, so only the private View fields in this class hold them.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    rlSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subtract, "method 'onViewClicked'");
    ivSubtractView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_duration, "method 'onViewClicked'");
    rlDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospitalname, "method 'onViewClicked'");
    rlHospitalnameView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target first, so a second call finds null and throws instead of touching
    // views that are already cleared.
    LoveInputOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the old layout while the
    // activity object itself lives on.
    target.et_bed = null;
    target.et_phone = null;
    target.et_text = null;
    target.iv_select = null;
    target.ll_view = null;
    target.rl_type = null;
    target.take1 = null;
    target.take2 = null;
    target.tv_Departments = null;
    target.tv_duration = null;
    target.tv_hospitalname = null;
    target.tv_name = null;
    target.tv_number = null;
    target.tv_service = null;
    target.tv_service_type = null;
    target.tv_time = null;

    // Each listener captures the activity. Removing the listeners stops a view that outlives the
    // binding from keeping the activity reachable or still calling onViewClicked.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    rlSectionView.setOnClickListener(null);
    rlSectionView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
    rlDurationView.setOnClickListener(null);
    rlDurationView = null;
    rlHospitalnameView.setOnClickListener(null);
    rlHospitalnameView = null;
    take1View.setOnClickListener(null);
    take1View = null;
    take2View.setOnClickListener(null);
    take2View = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
  }
}
