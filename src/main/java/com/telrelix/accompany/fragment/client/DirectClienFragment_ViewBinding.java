/*
 * Binds DirectClienFragment's refreshLayout, recycleview and tv_users fields to views found under
 * the given root, and sends tv_time clicks to onViewClicked through a DebouncingOnClickListener.
 * unbind clears those fields and the click listener, and it works only once: a second call throws
 * IllegalStateException.
 */
package com.telrelix.accompany.fragment.client;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DirectClienFragment_ViewBinding implements Unbinder {
    private DirectClienFragment target;

    /**
     * Kept so that unbind can remove the click listener from tv_time.
     */
    private View tvTimeView;

    @UiThread
    public DirectClienFragment_ViewBinding(final DirectClienFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.tv_users = Utils.findRequiredViewAsType(source, R.id.tv_users, "field 'tv_users'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
        tvTimeView = view;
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
        DirectClienFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Setting target to null first makes any repeated call fail the check above.
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.tv_users = null;

        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
    }
}
