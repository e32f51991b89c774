/*
 * Gives every item the same margin, in pixels, on all four sides; the values are used as given,
 * with no dp conversion.
 */
package com.telrelix.accompany.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing in pixels around each item: leftRight on both sides, topBottom above and below.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;

    public SpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.top = topBottom;
        // Neighbours both add their share: with topBottom 10, two rows sit 20 px apart while the
        // list edges get 10 px.
        outRect.bottom = topBottom;
    }
}
