/*
 * Converts dp to pixels on the system display density, and offers a bottom list spacing given in
 * dp; the top-level SpacesItemDecoration of the same name takes pixels instead.
 */
package com.telrelix.accompany.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DisplayUtils {

    /**
     * dp to pixels on this device's screen.
     */
    private static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Vertical list spacing: the given space, in dp, below every row.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpacesItemDecoration(int spaceDp) {
            // Converted once here: 10 dp gives 28 px at density 2.75 (27.5 + 0.5).
            this.space = dp2px(spaceDp);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the bottom is set, so the first row gets no space above it.
            outRect.bottom = space;
        }
    }
}
