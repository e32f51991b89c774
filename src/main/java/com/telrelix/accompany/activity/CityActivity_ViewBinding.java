/*
 * Looks up CityActivity's views by id in a given root and stores them in the activity's fields. It
 * also attaches debounced click listeners on tv_location and fl_cancel that forward to
 * onViewClicked. All lookups happen in the constructor, which stops at the first id that is
 * missing or has the wrong type. unbind undoes the work: it nulls the activity fields and detaches
 * both listeners. The two private View fields exist only so unbind can reach the views whose
 * listeners it must clear.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * Binds tv_location, gv_hot, lv_province and rv_city of a CityActivity and routes clicks on
 * fl_cancel and tv_location to its onViewClicked; each id is required.
 */
public class CityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here is what makes a second unbind throw.
   */
  private CityActivity target;

  private View tvLocationView;

  private View flCancelView;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    View view;
    // tv_location is both a field and a click source. It is found once as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv_hot = Utils.findRequiredViewAsType(source, R.id.gv_hot, "field 'gv_hot'", GridView.class);
    target.lv_province = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lv_province'", ListView.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    // fl_cancel has no field in the activity, so only its listener is bound and the view is held
    // here alone.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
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
    CityActivity target = this.target;
    // A second call throws instead of passing silently, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.gv_hot = null;
    target.lv_province = null;
    target.rv_city = null;

    // Removing the listener drops the anonymous class, and the activity it captured, from the
    // view.
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    flCancelView.setOnClickListener(null);
    flCancelView = null;
  }
}
