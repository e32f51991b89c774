package com.telrelix.accompany.view;

import android.content.Context;
import android.os.CountDownTimer;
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
}
