/*
 * Attaches SelectAccompanyTypeActivity's refreshLayout, recycleview and iv_view fields to their
 * layout views, and sends debounced fl_cancel clicks to onViewClicked. The lookups are required
 * and typed, so a missing id or a view of the wrong class fails during binding. unbind clears the
 * fields and the listener, and it can run successfully only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.accompany.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelectAccompanyTypeActivity_ViewBinding implements Unbinder {
    private SelectAccompanyTypeActivity target;

    /**
     * Kept so that unbind can detach the fl_cancel click listener.
     */
    private View view7f0a0115;

    @UiThread
    public SelectAccompanyTypeActivity_ViewBinding(SelectAccompanyTypeActivity target) {
        // Binds against the window's decor view, which holds the layout only after setContentView
        // has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAccompanyTypeActivity_ViewBinding(final SelectAccompanyTypeActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.iv_view = Utils.findRequiredViewAsType(source, R.id.iv_view, "field 'iv_view'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
        view7f0a0115 = view;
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
        SelectAccompanyTypeActivity target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recycleview = null;
        target.iv_view = null;

        view7f0a0115.setOnClickListener(null);
        view7f0a0115 = null;
    }
}
