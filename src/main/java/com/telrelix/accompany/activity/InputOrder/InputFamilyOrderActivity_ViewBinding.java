/*
 * Connects an InputFamilyOrderActivity to its layout with ButterKnife helpers. The constructor
 * looks up twelve views into the activity's fields and gives eight views a click listener that
 * forwards to target.onViewClicked. Later, unbind reverses all of it. The views with listeners are
 * kept in this object's own fields so their listeners can be detached without a second search.
 * iv_select is both stored in the activity and kept here. Every lookup is "required", so the
 * layout must already contain each id when the constructor runs.
 */
package com.telrelix.accompany.activity.InputOrder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class InputFamilyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, so a null value marks the bindings as already released.
   */
  private InputFamilyOrderActivity target;

  /**
   * This and the fields below hold only views that got a click listener, so unbind can remove each
   * listener directly.
   */
  private View ivSelectView;

  private View rlNameView;

  private View flCancelView;

  private View ivSubtractView;

  private View ivAddView;

  private View tvWrittenView;

  private View llOrdersView;

  private View llIntroduceView;

  @UiThread
  public InputFamilyOrderActivity_ViewBinding(InputFamilyOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputFamilyOrderActivity_ViewBinding(final InputFamilyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_service_name = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tv_service_name'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_ico = Utils.findRequiredViewAsType(source, R.id.iv_ico, "field 'iv_ico'", ImageView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // Fetched as a plain View first so one reference serves both the typed field assignment and
    // the listener registration. The description string names both uses for the lookup's error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // The debouncing listener drops clicks that follow another too quickly and calls doClick only
    // for accepted ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_orders = Utils.findRequiredViewAsType(source, R.id.tv_orders, "field 'tv_orders'", TextView.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.ll_home_service = Utils.findRequiredViewAsType(source, R.id.ll_home_service, "field 'll_home_service'", LinearLayout.class);
    target.ll_addition_service = Utils.findRequiredViewAsType(source, R.id.ll_addition_service, "field 'll_addition_service'", LinearLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.recycleview1 = Utils.findRequiredViewAsType(source, R.id.recycleview1, "field 'recycleview1'", RecyclerView.class);
    // From here on the views have no field in the activity. They only get a listener, and the
    // reference is kept here for unbind.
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
    view = Utils.findRequiredView(source, R.id.iv_subtract, "method 'onViewClicked'");
    ivSubtractView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_introduce, "method 'onViewClicked'");
    llIntroduceView = view;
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
    InputFamilyOrderActivity target = this.target;
    // A second unbind throws instead of repeating the clearing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after teardown.
    target.tv_service_name = null;
    target.tv_name1 = null;
    target.tv_name = null;
    target.iv_ico = null;
    target.tv_number = null;
    target.iv_select = null;
    target.tv_orders = null;
    target.rl_type = null;
    target.ll_home_service = null;
    target.ll_addition_service = null;
    target.recycleview = null;
    target.recycleview1 = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    ivSubtractView.setOnClickListener(null);
    ivSubtractView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
    llOrdersView.setOnClickListener(null);
    llOrdersView = null;
    llIntroduceView.setOnClickListener(null);
    llIntroduceView = null;
  }
}
