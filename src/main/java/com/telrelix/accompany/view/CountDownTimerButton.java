/*
 * A text view driven by an Android CountDownTimer whose ticks and end go to one listener. The end
 * time is kept on the elapsed-realtime clock, so leaving the window cancels the timer, and coming
 * back restarts it with only the time still left. If that time has already run out, the end is
 * reported at once.
 */
package com.telrelix.accompany.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that runs a countdown and reports each tick and the end to its listener, which
 * writes the text. Starting a new countdown stops the one before, so a recycled list row never
 * runs two.
 */
public class CountDownTimerButton extends AppCompatTextView {
    private CountDownTimer timer;
    private CountDownStateChangeListener listener;
    private long endTime;
    private long interval;
    private boolean resumeOnAttach;

    public interface CountDownStateChangeListener {
        /**
         * Called on every tick with the milliseconds left.
         */
        void onStartCount(long millisUntilFinished);

        void onFinishCount();
    }

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownStateChangeListener(CountDownStateChangeListener listener) {
        this.listener = listener;
    }

    public void startCountDownTimer(long millisInFuture, long countDownInterval) {
        if (timer != null) {
            timer.cancel();
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // endTime stays valid across a detach.
        endTime = SystemClock.elapsedRealtime() + millisInFuture;
        interval = countDownInterval;
        resumeOnAttach = false;
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onStartCount(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinishCount();
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            resumeOnAttach = false;
            // Example: a 60000 ms countdown is detached after 20 s and reattached 10 s later, so
            // it restarts with 30000 ms left; the restart sets endTime to the same instant again.
            long left = endTime - SystemClock.elapsedRealtime();
            if (left > 0) {
                startCountDownTimer(left, interval);
            } else if (listener != null) {
                listener.onFinishCount();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
            // A timer that already finished is still non-null here, but its endTime has passed, so
            // nothing resumes.
            resumeOnAttach = SystemClock.elapsedRealtime() < endTime;
        }
    }
}
