/*
 * Shows a small badge over another view. The constructor that takes a target keeps the badge
 * hidden and unattached. On the first show(), the target is moved into a new FrameLayout at the
 * same place in its parent, and the badge is added as the frame's second child. Later calls only
 * refresh the gravity from the stored position and the visibility.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A badge (a red dot, or a pill when it has text) drawn over a corner of a target view. On the
 * first show() the target is wrapped, in its parent and with its layout parameters, in a frame
 * that also holds the badge.
 */
public class BadgeView extends AppCompatTextView {
    // Positions for setBadgePosition.
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeColor = Color.RED;

    public BadgeView(Context context) {
        // The cast picks the AttributeSet constructor over the one taking a target view; a bare
        // null would be ambiguous between them.
        this(context, (AttributeSet) null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An 8 dp minimum on both sides gives an empty badge a fixed dot size; dp(8) is 24 px at
        // density 3 (24.5 truncated).
        int size = dp(8);
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setPadding(dp(3), 0, dp(3), 0);
        applyBackground();
    }

    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        this.target = target;
        // It stays hidden until show(), which is also the call that attaches it.
        setVisibility(View.GONE);
    }

    /**
     * 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre.
     */
    public void setBadgePosition(int layoutPosition) {
        this.badgePosition = layoutPosition;
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        this.badgeColor = badgeColor;
        applyBackground();
    }

    public void show() {
        // getParent() is null only until the first successful attach, so the target is wrapped
        // once; a badge built without a target is never attached here.
        if (target != null && getParent() == null) {
            attachToTarget();
        }
        // Gravity can only be set once the badge sits in a FrameLayout; an unattached badge has no
        // such parameters, and the block is skipped.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
            lp.gravity = gravityOf(badgePosition);
            setLayoutParams(lp);
        }
        setVisibility(View.VISIBLE);
    }

    private void attachToTarget() {
        ViewParent parent = target.getParent();
        // A target that is not yet in a view group is left alone; the badge still has no parent,
        // so the next show() tries again.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // The index and parameters are read before removal, because removing the target moves the
        // siblings after it.
        group.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        // The frame takes the target's place: same index and layout parameters.
        group.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge draws on top of it.
        container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private int gravityOf(int position) {
        switch (position) {
            case POSITION_TOP_LEFT:
                return Gravity.LEFT | Gravity.TOP;
            case POSITION_BOTTOM_LEFT:
                return Gravity.LEFT | Gravity.BOTTOM;
            case POSITION_BOTTOM_RIGHT:
                return Gravity.RIGHT | Gravity.BOTTOM;
            case POSITION_CENTER:
                return Gravity.CENTER;
            case POSITION_TOP_RIGHT:
            default:
                // An unknown position falls back to top right, the field's default.
                return Gravity.RIGHT | Gravity.TOP;
        }
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(8));
        drawable.setColor(badgeColor);
        setBackground(drawable);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
