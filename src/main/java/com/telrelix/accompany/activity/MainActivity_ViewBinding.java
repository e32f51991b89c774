/*
 * Fills MainActivity's rg_home_tab and btn_msg from required views of its layout and clears them
 * again on unbind. No click listeners are set here.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.telrelix.accompany.R;

/**
 * Binds the MainActivity fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Both ids must exist with the given types, or the lookup throws IllegalStateException naming
    // the field.
    target.rg_home_tab = Utils.findRequiredViewAsType(source, R.id.rg_home_tab, "field 'rg_home_tab'", RadioGroup.class);
    target.btn_msg = Utils.findRequiredViewAsType(source, R.id.btn_msg, "field 'btn_msg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_home_tab = null;
    target.btn_msg = null;
  }
}
