/*
 * Connects AddressListActivity's bound fields to views found under a root view and forwards clicks
 * on tv_edit, tv_add and fl_cancel to its single onViewClicked, which switches on the view id.
 * tv_edit and tv_add are both fields and click sources, while fl_cancel is only a click source.
 * Each clicked view is kept in a field of its own so that unbind can detach its listener.
 * Everything is bound at construction, and unbind must run at most once after that.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

/**
 * Wires the annotated views and click handlers of AddressListActivity and releases them on
 * unbind.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * The fl_cancel view, held only so that unbind can clear its listener.
   */
  private View view7f0a0115;

  /**
   * The tv_edit view, also assigned to target.tv_edit.
   */
  private View view7f0a0431;

  /**
   * The tv_add view, also assigned to target.tv_add.
   */
  private View view7f0a03fb;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Binds against the activity's decor view, so setContentView must have run before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the layout lacks the id, so each bound id must exist in
    // activity_select_address.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ll_null = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'll_null'", LinearLayout.class);
    // A view that is both a field and a click target is found once and then cast to its type, so
    // the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onViewClicked'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    view7f0a0431 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so double taps on
    // edit or add act once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onViewClicked'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    view7f0a03fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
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
    AddressListActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.recycleview = null;
    target.ll_null = null;
    target.tv_edit = null;
    target.tv_add = null;

    // Listeners are cleared so the views no longer hold a reference back to the activity.
    view7f0a0431.setOnClickListener(null);
    view7f0a0431 = null;
    view7f0a03fb.setOnClickListener(null);
    view7f0a03fb = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
  }
}
