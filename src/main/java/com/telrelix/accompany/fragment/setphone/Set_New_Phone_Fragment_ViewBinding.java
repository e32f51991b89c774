/*
 * Binds Set_New_Phone_Fragment to its layout. The constructor looks up tv_phone, et_code,
 * tv_verify and et_phone by id into the fragment's fields. It forwards taps on tv_verify and tv_ok
 * to onViewClicked through debouncing listeners. Every lookup is required, so a layout missing any
 * of these ids fails at bind time. unbind clears all four fields and both listeners once, and
 * calling it again throws.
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

public class Set_New_Phone_Fragment_ViewBinding implements Unbinder {
	private Set_New_Phone_Fragment target;

	private View view2131363006;
	private View view2131362920;

	@UiThread
	public Set_New_Phone_Fragment_ViewBinding(final Set_New_Phone_Fragment target, View source) {
		this.target = target;

		View view;
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", FormEditText.class);
		// tv_verify is looked up once and used both as a field and as a click target.
		view = Utils.findRequiredView(source, R.id.tv_verify, "field 'tv_verify' and method 'onViewClicked'");
		target.tv_verify = Utils.castView(view, R.id.tv_verify, "field 'tv_verify'", TextView.class);
		view2131363006 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", FormEditText.class);
		// tv_ok only triggers onViewClicked and is kept in view2131362920 so unbind can remove its
		// listener.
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
		Set_New_Phone_Fragment target = this.target;
		// target is set to null right after this check, so a second unbind fails here instead of
		// touching cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_phone = null;
		target.et_code = null;
		target.tv_verify = null;
		target.et_phone = null;

		view2131363006.setOnClickListener(null);
		view2131363006 = null;
		view2131362920.setOnClickListener(null);
		view2131362920 = null;
	}
}
