/*
 * Connects Appraise_yet_Activity's annotated view fields and its cancel handler to the inflated
 * layout. The constructor finds six required views by id and assigns them to the activity. It then
 * routes clicks on the cancel view to onViewClicked through a debouncing listener. unbind nulls
 * those fields, removes that listener and refuses to run twice.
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

import com.telrelix.accompany.R;
import com.telrelix.accompany.view.StarNoBar;

public class Appraise_yet_Activity_ViewBinding implements Unbinder {
  private Appraise_yet_Activity target;

  private View view7f0a0115;

  @UiThread
  public Appraise_yet_Activity_ViewBinding(Appraise_yet_Activity target) {
    // Looks views up under the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Appraise_yet_Activity_ViewBinding(final Appraise_yet_Activity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.td_sumber = Utils.findRequiredViewAsType(source, R.id.td_sumber, "field 'td_sumber'", StarNoBar.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
    // Debouncing drops clicks that arrive in quick succession, so a double tap closes the screen
    // once.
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
    Appraise_yet_Activity target = this.target;
    // target is nulled first, so any repeated call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_name = null;
    target.td_sumber = null;
    target.tv_grade = null;
    target.rv_list = null;
    target.tv_text = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
  }
}
