/*
 * Looks up the views of an ObstetricsInputOrderActivity layout by resource id and stores seventeen
 * of them in the activity's own fields. It also gives fifteen views a debounced click listener
 * that sends every click to the activity's single onViewClicked handler. Each lookup is required,
 * so the layout must already be in place when the constructor runs, or the first missing or
 * wrongly typed view throws. Each clickable view is also kept in a private field so that unbind,
 * the only teardown path, can detach its listener. unbind also nulls the activity's fields and may
 * be called once.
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

public class ObstetricsInputOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and nulled by unbind, and a null here
   * is how a repeated unbind is detected.
   */
  private ObstetricsInputOrderActivity target;

  /**
   * Each View field below holds one view whose click listener the constructor set, kept only so
   * unbind can clear that listener. Some of these views also go into activity fields, while
   * others, such as rl_name or tv_written, are reachable only here.
   */
  private View view7f0a0179;

  private View view7f0a0366;

  private View view7f0a03bf;

  private View view7f0a03c0;

  private View view7f0a03c1;

  private View view7f0a0351;

  private View view7f0a034d;

  private View view7f0a0115;

  private View view7f0a035e;

  private View view7f0a0365;

  private View view7f0a0349;

  private View view7f0a0181;

  private View view7f0a0151;

  private View view7f0a01b1;

  private View view7f0a04c8;

  @UiThread
  public ObstetricsInputOrderActivity_ViewBinding(ObstetricsInputOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's window can be
    // found. getWindow needs an attached activity whose content view is already set, which in
    // practice means binding after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObstetricsInputOrderActivity_ViewBinding(final ObstetricsInputOrderActivity target,
      View source) {
    // The target is stored first so unbind can later reach the same activity through this binding.
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. It throws IllegalStateException, quoting
    // the description string, if the id is absent or the view has another type.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_hospitalname = Utils.findRequiredViewAsType(source, R.id.tv_hospitalname, "field 'tv_hospitalname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_Departments = Utils.findRequiredViewAsType(source, R.id.tv_Departments, "field 'tv_Departments'", TextView.class);
    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    // A view that needs both a field and a handler is found once as a plain View and then cast for
    // the field. The same object is saved and given the listener, so the field and the listener
    // always refer to one instance.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view7f0a0179 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking after a handled one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls this same method with the clicked view, so the
        // handler has to tell the views apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rl_type' and method 'onViewClicked'");
    target.rl_type = Utils.castView(view, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    view7f0a0366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are only read or written by the activity and get no listener.
    target.tv_service_type = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tv_service_type'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    // take1, take2 and take3 each get both a field and their own listener, all routed to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.take1, "field 'take1' and method 'onViewClicked'");
    target.take1 = Utils.castView(view, R.id.take1, "field 'take1'", TextView.class);
    view7f0a03bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take2, "field 'take2' and method 'onViewClicked'");
    target.take2 = Utils.castView(view, R.id.take2, "field 'take2'", TextView.class);
    view7f0a03c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take3, "field 'take3' and method 'onViewClicked'");
    target.take3 = Utils.castView(view, R.id.take3, "field 'take3'", TextView.class);
    view7f0a03c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // et_bed and tv_number are plain fields with no listener.
    target.et_bed = Utils.findRequiredViewAsType(source, R.id.et_bed, "field 'et_bed'", FormEditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    // From here on, the views are bound for clicks only. Their description strings name just the
    // method, and the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    view7f0a0351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hospitalname, "method 'onViewClicked'");
    view7f0a034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // fl_cancel is bound like the other click-only views, so its behaviour depends entirely on how
    // onViewClicked treats its id.
    view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_section, "method 'onViewClicked'");
    view7f0a035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "method 'onViewClicked'");
    view7f0a0365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_duration, "method 'onViewClicked'");
    view7f0a0349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_subtract and iv_add forward to the same handler as everything else, so any change a click
    // makes, such as to tv_number, happens there and not in this class.
    view = Utils.findRequiredView(source, R.id.iv_subtract, "method 'onViewClicked'");
    view7f0a0181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view7f0a0151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_orders, "method 'onViewClicked'");
    view7f0a01b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_written is the last binding. If any earlier lookup threw, this point is never reached and
    // no later listener is set.
    view = Utils.findRequiredView(source, R.id.tv_written, "method 'onViewClicked'");
    view7f0a04c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any clearing. A second call
    // then sees null and throws instead of clearing fields twice.
    ObstetricsInputOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views. After this, any use of
    // these fields in the activity finds null.
    target.ll_view = null;
    target.tv_time = null;
    target.tv_hospitalname = null;
    target.tv_name = null;
    target.tv_Departments = null;
    target.et_text = null;
    target.et_phone = null;
    target.iv_select = null;
    target.rl_type = null;
    target.tv_service_type = null;
    target.tv_service = null;
    target.tv_duration = null;
    target.take1 = null;
    target.take2 = null;
    target.take3 = null;
    target.et_bed = null;
    target.tv_number = null;

    // Each listener is an anonymous class that captures target. Clearing it before dropping the
    // stored view means the views no longer keep the activity reachable.
    view7f0a0179.setOnClickListener(null);
    view7f0a0179 = null;
    view7f0a0366.setOnClickListener(null);
    view7f0a0366 = null;
    view7f0a03bf.setOnClickListener(null);
    view7f0a03bf = null;
    view7f0a03c0.setOnClickListener(null);
    view7f0a03c0 = null;
    view7f0a03c1.setOnClickListener(null);
    view7f0a03c1 = null;
    view7f0a0351.setOnClickListener(null);
    view7f0a0351 = null;
    view7f0a034d.setOnClickListener(null);
    view7f0a034d = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a035e.setOnClickListener(null);
    view7f0a035e = null;
    view7f0a0365.setOnClickListener(null);
    view7f0a0365 = null;
    view7f0a0349.setOnClickListener(null);
    view7f0a0349 = null;
    view7f0a0181.setOnClickListener(null);
    view7f0a0181 = null;
    view7f0a0151.setOnClickListener(null);
    view7f0a0151 = null;
    view7f0a01b1.setOnClickListener(null);
    view7f0a01b1 = null;
    view7f0a04c8.setOnClickListener(null);
    view7f0a04c8 = null;
  }
}
