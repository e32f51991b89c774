/*
 * Connects SearchActivity's annotated fields and click handler to its layout views, and can
 * disconnect them later. The constructor looks up et_text and lv_list as required views of the
 * expected types, and routes clicks on fl_cancel and tv_cancel to onViewClicked. unbind clears the
 * fields and both click listeners, and it can run successfully only once.
 */
package com.telrelix.accompany.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andreabaccega.widget.FormEditText;
import com.telrelix.accompany.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the fl_cancel view.
     */
    private View view7f0a0115;
    private View view7f0a0414;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches the window's decor view, which holds the layout only after setContentView has
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", FormEditText.class);
        target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.fl_cancel, "method 'onViewClicked'");
        view7f0a0115 = view;
        // The debouncing wrapper drops any further click until the main thread's next posted task
        // has run, so a rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f0a0414 = view;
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
        SearchActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_text = null;
        target.lv_list = null;

        view7f0a0115.setOnClickListener(null);
        view7f0a0115 = null;
        view7f0a0414.setOnClickListener(null);
        view7f0a0414 = null;
    }
}
