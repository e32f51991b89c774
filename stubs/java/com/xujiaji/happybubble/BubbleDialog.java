// Stand-in for HappyBubble's BubbleDialog (com.xujiaji.happybubble, not served by any registry): a Dialog that shows its content in a rounded white bubble just below the clicked view; only the members the app calls.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BubbleDialog extends Dialog {

    /**
     * Only BOTTOM exists here; HappyBubble's Position also offers LEFT, TOP and RIGHT, and its
     * setPosition accepts them.
     */
    public enum Position {
        BOTTOM
    }

    private Position position = Position.BOTTOM;
    private View contentView;
    private View clickedView;
    private boolean calBar;
    private int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int margin;
    private int offsetY;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    public BubbleDialog addContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public BubbleDialog setClickedView(View clickedView) {
        this.clickedView = clickedView;
        return this;
    }

    /**
     * No dimming behind the bubble.
     */
    public BubbleDialog setTransParentBackground() {
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /**
     * Whether the status bar's height is taken off the clicked view's place on screen.
     */
    public BubbleDialog calBar(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    /**
     * The bubble's width and height (pixels or MATCH_PARENT/WRAP_CONTENT) and its margin to the
     * screen's edges.
     */
    public BubbleDialog setLayout(int width, int height, int margin) {
        this.layoutWidth = width;
        this.layoutHeight = height;
        this.margin = margin;
        return this;
    }

    public BubbleDialog setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout box = new FrameLayout(getContext());
        box.setPadding(margin, 0, margin, 0);
        // This is a plain rounded white box, while HappyBubble's BubbleLayout also draws an arrow
        // that points at the clicked view.
        FrameLayout bubble = new FrameLayout(getContext());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * getContext().getResources().getDisplayMetrics().density);
        bubble.setBackground(background);
        if (contentView != null) {
            bubble.addView(contentView);
        }
        box.addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(box);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = layoutWidth;
            params.height = layoutHeight;
            params.x = 0;
            params.y = 0;
            if (clickedView != null && position == Position.BOTTOM) {
                int[] location = new int[2];
                clickedView.getLocationOnScreen(location);
                if (layoutWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                    params.x = location[0];
                }
                params.y = location[1] + clickedView.getHeight() + offsetY - (calBar ? statusBarHeight() : 0);
            }
            window.setAttributes(params);
        }
        super.show();
    }

    private int statusBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
    }
}
