/*
 * Binds a SetPhoneFragment to its layout by filling its tv_phone field and sending clicks on
 * tv_set_phone to its onViewClicked through a debouncing listener. unbind works once: it clears
 * the field, detaches the listener and drops both references. A second call throws
 * IllegalStateException.
 */
package com.telrelix.accompany.fragment.setphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;

public class SetPhoneFragment_ViewBinding implements Unbinder {
	private SetPhoneFragment target;

	private View view2131362975;

	@UiThread
	public SetPhoneFragment_ViewBinding(final SetPhoneFragment target, View source) {
		this.target = target;

		View view;
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		// The clicked view is held in view2131362975 only so unbind can remove its listener.
		view = Utils.findRequiredView(source, R.id.tv_set_phone, "method 'onViewClicked'");
		view2131362975 = view;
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
		SetPhoneFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tv_phone = null;

		view2131362975.setOnClickListener(null);
		view2131362975 = null;
	}
}
