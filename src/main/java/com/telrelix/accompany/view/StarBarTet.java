/*
 * A StarBar whose only change is that touch input is switched off.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The read-only star bar of the appraised list: it shows a mark and ignores touches.
 */
public class StarBarTet extends StarBar {

    public StarBarTet(Context context) {
        super(context);
    }

    public StarBarTet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Touches go to plain View handling, so only setStarMark changes the mark.
     */
    @Override
    protected boolean isTouchable() {
        return false;
    }
}
