/*
 * Grid view that grows tall enough to show every row instead of scrolling, by replacing the height
 * constraint before the normal GridView measurement.
 */
package com.telrelix.accompany.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapHeightGridView extends GridView {
    public WrapHeightGridView(Context context) {
        this(context, null, 0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid grow to the full height of its content
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MeasureSpec stores its mode in the top two bits, so the size is shifted right by two to
        // get the largest value that still fits. With AT_MOST and that bound, GridView adds up all
        // its row heights.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
