package com.lb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get code" button with a resend countdown: beginRun shows 60s, 59s … 1s with clicks disabled,
 * then the original text comes back and clicks work again.
 */
public class TimerTextView extends TextView {
    private static final int SECONDS = 60;
    /** The text before the countdown; null while idle. */
    private CharSequence idleText;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (left == 0) {
                stopRun();
                return;
            }
            setText(left + "s");
            left--;
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the countdown, or starts it again from 60 when it is running.
     */
    public void beginRun() {
        if (idleText == null) {
            idleText = getText();
        }
        removeCallbacks(tick);
        left = SECONDS;
        setEnabled(false);
        tick.run();
    }

    /**
     * Ends a running countdown at once; does nothing when idle.
     */
    public void stopRun() {
        removeCallbacks(tick);
        if (idleText != null) {
            setText(idleText);
            idleText = null;
            setEnabled(true);
        }
    }
}
