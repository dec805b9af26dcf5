/*
 * Runs the countdown with a main-thread Handler: run() sets an absolute endTime, and the tick
 * Runnable redraws the seconds left and reposts itself until that time passes, then restores the
 * button. An endTime of 0 means no countdown is running, and onDestroy() reads it to report the
 * milliseconds left.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that counts down after start(): it is disabled and shows the seconds left followed by
 * the "after" text, then returns to the "before" text. onDestroy() stops it and hands the time
 * left to the listener, and onCreate() resumes from a stored time left and the time it was stored.
 */
public class TimeButton extends Button {

    public interface OnTimeButtonListener {
        void onStart(long time);

        void onDestroy(long time);
    }

    /**
     * Uses the main looper because tick calls setText and setEnabled, which belong on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String textAfter = "";
    private String textBefore = "";
    private long length = 60 * 1000L;
    private long endTime;
    private OnTimeButtonListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            if (left <= 0) {
                endTime = 0;
                setEnabled(true);
                setText(textBefore);
                return;
            }
            setEnabled(false);
            // Rounds up, so the label never shows 0 while time is left: 59001 ms gives 60, and 1
            // ms gives 1.
            setText((left + 999) / 1000 + textAfter);
            // Waits one second, or less at the end, so the last tick lands when the time is up:
            // with 400 ms left, the next tick is posted in 400 ms.
            handler.postDelayed(this, Math.min(1000, left));
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String text) {
        this.textAfter = text;
        return this;
    }

    public TimeButton setTextBefore(String text) {
        this.textBefore = text;
        setText(text);
        return this;
    }

    public TimeButton setLenght(long length) {
        this.length = length;
        return this;
    }

    public void setOnTimeButtonListener(OnTimeButtonListener listener) {
        this.listener = listener;
    }

    /** Resumes a countdown that had remainTime left when it was stored at savedTime. */
    public void onCreate(Bundle savedInstanceState, long remainTime, long savedTime) {
        // Subtracts the time since storing: 30000 ms stored 12000 ms ago resumes at 18000 ms,
        // shown as 18; stored 40000 ms ago, the before text shows.
        long left = remainTime - (System.currentTimeMillis() - savedTime);
        if (remainTime > 0 && left > 0) {
            run(left);
        } else {
            setText(textBefore);
        }
    }

    public void start() {
        run(length);
        if (listener != null) {
            listener.onStart(length);
        }
    }

    /** Stops the countdown and shows the "before" text again, so no time is left to store. */
    public void initializeTimer() {
        handler.removeCallbacks(tick);
        endTime = 0;
        setEnabled(true);
        setText(textBefore);
    }

    public void onDestroy() {
        handler.removeCallbacks(tick);
        // Gives 0 when no countdown runs or the end has passed, never a negative value.
        long left = endTime == 0 ? 0 : Math.max(0, endTime - System.currentTimeMillis());
        if (listener != null) {
            listener.onDestroy(left);
        }
    }

    private void run(long time) {
        // Drops a pending tick first, so a restart keeps a single chain of reposts.
        handler.removeCallbacks(tick);
        endTime = System.currentTimeMillis() + time;
        // Called directly so the label changes at once, not a second later.
        tick.run();
    }
}
