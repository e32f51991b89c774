/*
 * The pixel-based counterpart of DisplayUtils.SpacesItemDecoration, which takes dp; both set only
 * the bottom offset.
 */
package com.telrelix.accompany.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing in pixels: the space below every row. Callers
 * turn dp into pixels with px2dp.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    /**
     * Despite its name it turns a dp value into pixels on this device's screen, e.g. 8 gives 24 on
     * a 3x screen.
     */
    public static int px2dp(float dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: density 2.75 times 5
        // is 13.75, which gives 14.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The first row has no space above it, and the last row still gets space below.
        outRect.bottom = space;
    }
}
