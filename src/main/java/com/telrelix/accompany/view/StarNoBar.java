/*
 * Same as StarBarTet: a StarBar with touch input switched off.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The read-only overall score of the appraise screens; it shows half stars (4.5 for a score of 9)
 * and ignores touches.
 */
public class StarNoBar extends StarBar {

    public StarNoBar(Context context) {
        super(context);
    }

    public StarNoBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With touch off, integerMark rounding applies only to marks passed to setStarMark.
     */
    @Override
    protected boolean isTouchable() {
        return false;
    }
}
