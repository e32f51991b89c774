/*
 * Wires Phone_verify_Fragment to its layout. The constructor finds each required view by id,
 * stores it in the fragment's fields, and routes clicks on tv_verify and tv_ok to onViewClicked
 * through debouncing listeners. Both clicked views are kept so unbind can detach their listeners
 * before clearing the fragment's fields.
 */
package com.telrelix.accompany.fragment.setphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

public class Phone_verify_Fragment_ViewBinding implements Unbinder {
	private Phone_verify_Fragment target;

	private View view2131363006;
	private View view2131362920;

	@UiThread
	public Phone_verify_Fragment_ViewBinding(final Phone_verify_Fragment target, View source) {
		this.target = target;

		View view;
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", FormEditText.class);
		// tv_verify is both a field and a click target, so one lookup feeds both the cast field
		// and the listener; a missing view makes the lookup throw with the quoted description.
		view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'onViewClicked'");
		target.tv_verify = Utils.castView(view, R.id.tv_verify, "field 'tv_verify'", TextView.class);
		view2131363006 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tv_ok has only a click handler, so it is not stored on the fragment.
		view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
		view2131362920 = view;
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
		Phone_verify_Fragment target = this.target;
		// A second unbind call throws here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_phone = null;
		target.et_code = null;
		target.tv_verify = null;

		view2131363006.setOnClickListener(null);
		view2131363006 = null;
		view2131362920.setOnClickListener(null);
		view2131362920 = null;
	}
}
