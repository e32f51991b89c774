/*
 * Connects AppraiseActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, assigns it to the activity's field, and wires the
 * cancel and submit views to onViewClicked through debouncing listeners. The two clickable views
 * are kept in fields so that unbind can detach their listeners and clear everything it assigned.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;
import com.telrelix.accompany.view.StarNoBar;

public class AppraiseActivity_ViewBinding implements Unbinder {
  private AppraiseActivity target;

  private View view7f0a0115;

  private View view7f0a04aa;

  @UiThread
  public AppraiseActivity_ViewBinding(AppraiseActivity target) {
    // Uses the window's decor view as the root for every lookup, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppraiseActivity_ViewBinding(final AppraiseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with the quoted field name in the message, if the id is missing or the
    // view has a different type.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.td_sumber = Utils.findRequiredViewAsType(source, R.id.td_sumber, "field 'td_sumber'", StarNoBar.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0a04aa = view;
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
    AppraiseActivity target = this.target;
    // target is cleared before the fields, so any second call trips this guard and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.rv_list = null;
    target.et_text = null;
    target.tv_size = null;
    target.td_sumber = null;
    target.tv_grade = null;

    // Removing the listeners drops their references to the activity.
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a04aa.setOnClickListener(null);
    view7f0a04aa = null;
  }
}
