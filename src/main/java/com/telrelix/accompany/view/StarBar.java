/*
 * Draws five stars from one reused Path, each grey underneath and gold over the part the mark
 * covers, so a fractional mark shows as a partly filled star. starMark is the only state the
 * drawing reads. setStarMark and touches both clamp it to the range 0 to 5 and redraw. The
 * subclasses switch touch off through isTouchable.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rating bar of five Paint-drawn stars. Touching or dragging across it sets the mark and tells
 * the listener; setStarMark only shows a mark and tells no one.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int FILL_COLOR = Color.parseColor("#FFB400");
    private static final int EMPTY_COLOR = Color.parseColor("#E5E5E5");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Stars are 18 dp wide with 6 dp between them: at density 3, 54 px stars on a 72 px pitch.
     */
    private final int starSize;
    private final int starDistance;
    /**
     * Always between 0 and 5, since both ways of setting it clamp.
     */
    private float starMark;
    private boolean integerMark;
    private OnStarChangeListener onStarChangeListener;

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (18 * density + 0.5f);
        starDistance = (int) (6 * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Whether touches set whole stars only; also rounds a mark given to setStarMark up to a whole
     * star.
     */
    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
        // Re-applies the current mark, so a 3.2 already shown becomes 4 when whole stars are
        // switched on.
        setStarMark(starMark);
    }

    /**
     * Shows the mark, from 0 to 5 stars; 4.5 fills four and a half.
     */
    public void setStarMark(float mark) {
        if (integerMark) {
            mark = (float) Math.ceil(mark);
        }
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    /**
     * Whether a touch sets the mark; the read-only bars answer false.
     */
    protected boolean isTouchable() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is five stars and four gaps, 5 × 54 + 4 × 18 = 342 px at density 3,
        // plus padding; resolveSize then fits this to the parent's limits.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starDistance;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starDistance);
            buildStar(left, top);
            paint.setColor(EMPTY_COLOR);
            canvas.drawPath(starPath, paint);
            // The part of this star covered by the mark, from 0 to 1.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // save and restore limit the clip to this star; without them, each clip would
                // narrow every later star.
                canvas.save();
                canvas.clipRect(left, top, left + starSize * fill, top + starSize);
                paint.setColor(FILL_COLOR);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchable() || !isEnabled()) {
            // Read-only or disabled bars get plain View handling and never change the mark.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from taking over the gesture, so a sideways drag
                // keeps setting the mark.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float x = event.getX() - getPaddingLeft();
                // At a 72 px pitch, x = 100 gives index 1 and (100 − 72) / 54 ≈ 0.52, a mark of
                // about 1.52 (2 with whole stars); x = 60 falls in the gap after the first star
                // and clamps to exactly 1.
                int index = (int) (x / (starSize + starDistance));
                float inStar = Math.min(1, Math.max(0, (x - index * (starSize + starDistance)) / starSize));
                // A touch left of the first star gives 0; past the last star the index exceeds 4,
                // and the clamp below caps the mark at 5.
                float mark = x <= 0 ? 0 : index + inStar;
                if (integerMark) {
                    mark = (float) Math.ceil(mark);
                }
                mark = Math.max(0, Math.min(STAR_COUNT, mark));
                // The listener hears only real changes, not every move over the same value.
                if (mark != starMark) {
                    starMark = mark;
                    invalidate();
                    if (onStarChangeListener != null) {
                        onStarChangeListener.onStarChange(starMark);
                    }
                }
                // Returning true for the down event is what lets the move and up events arrive.
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * A five-pointed star filling the square of starSize at (left, top), one point upwards.
     */
    private void buildStar(float left, float top) {
        starPath.reset();
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // Inner corners sit at 0.382 of the outer radius, which for a 54 px star means 27 px and
        // about 10.3 px, on ten corners 36° apart starting straight up.
        float inner = outer * 0.382f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : inner;
            float px = (float) (cx + r * Math.cos(angle));
            float py = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
