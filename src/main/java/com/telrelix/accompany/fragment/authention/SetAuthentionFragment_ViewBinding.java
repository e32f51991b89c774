/*
 * Binds SetAuthentionFragment's form: the four FormEditText inputs, the organization, province and
 * city labels and the iv_select image go into fields, and six views get debounced listeners that
 * send taps to the fragment's one onViewClicked handler. The constructor runs on the UI thread
 * after inflation and throws, naming the field or method, if any id is missing or has the wrong
 * class. unbind may run once; it clears the fields, then detaches and drops the six clickable
 * views.
 */
package com.telrelix.accompany.fragment.authention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

/**
 * Binds the SetAuthentionFragment fields and click handlers to the views of its layout, in the form of the
 * bindings beside it.
 */
public class SetAuthentionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private SetAuthentionFragment target;

  /**
   * Kept only so unbind can take the listener off again.
   */
  private View ivSelectView;

  private View tvPostView;

  private View llOrganizationView;

  private View llProvinceView;

  private View llCityView;

  private View tvWrittenView;

  @UiThread
  public SetAuthentionFragment_ViewBinding(final SetAuthentionFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn.
    View view;
    target.tv_organization = Utils.findRequiredViewAsType(source, R.id.tv_organization, "field 'tv_organization'", TextView.class);
    // Checked against FormEditText, so a plain EditText at these ids fails binding.
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", FormEditText.class);
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", FormEditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", FormEditText.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // iv_select is the only view here that is both a field and clickable, so it is fetched untyped
    // and then cast.
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'iv_select' and method 'onViewClicked'");
    target.iv_select = Utils.castView(view, R.id.iv_select, "field 'iv_select'", ImageView.class);
    ivSelectView = view;
    // Debounced: taps arriving before the listener re-enables itself are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six views share this handler, which must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    // The remaining clickable views get no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    tvPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_organization, "method 'onViewClicked'");
    llOrganizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_province, "method 'onViewClicked'");
    llProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_city, "method 'onViewClicked'");
    llCityView = view;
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
    // Local copy so the fields can still be cleared after target is nulled.
    SetAuthentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected; a later access fails with a
    // NullPointerException.
    target.tv_organization = null;
    target.et_info = null;
    target.et_nickName = null;
    target.et_phone = null;
    target.et_address = null;
    target.tv_province = null;
    target.tv_city = null;
    target.iv_select = null;

    // Each kept view is non-null here because the constructor completed.
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    tvPostView.setOnClickListener(null);
    tvPostView = null;
    llOrganizationView.setOnClickListener(null);
    llOrganizationView = null;
    llProvinceView.setOnClickListener(null);
    llProvinceView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    tvWrittenView.setOnClickListener(null);
    tvWrittenView = null;
  }
}
