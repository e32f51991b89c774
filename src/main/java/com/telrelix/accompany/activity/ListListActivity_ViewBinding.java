/*
 * Routes clicks on ListListActivity's cancel and search views to onViewClicked and removes those
 * listeners in unbind. It binds no fields, because the activity finds its list views with
 * findViewById.
 */
package com.telrelix.accompany.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class ListListActivity_ViewBinding implements Unbinder {
  private ListListActivity target;

  private View flCancelView;

  private View llSearchView;

  @UiThread
  public ListListActivity_ViewBinding(ListListActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListListActivity_ViewBinding(final ListListActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming onViewClicked, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    flCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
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
    ListListActivity target = this.target;
    // target is nulled first, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops their references to the activity.
    flCancelView.setOnClickListener(null);
    flCancelView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
