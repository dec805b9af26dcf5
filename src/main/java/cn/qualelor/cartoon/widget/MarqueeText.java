/*
 * Each text change resets the scroll to the start and, unless paused, queues the scroll Runnable
 * after one second. The Runnable moves the content 2 px every 16 ms toward the point where the
 * text's right end meets the right padding. On the run after reaching that point it calls
 * MarqueeEnd() and stops. pauseScroll() and continueScroll() remove and repost that Runnable,
 * keeping the position reached.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that, when longer than the view, scrolls through once from its start to its end
 * and then tells its listener; the scroll can be paused and continued.
 */
public class MarqueeText extends TextView {

    public interface MarqueeStateListener {
        void MarqueeEnd();
    }

    private static final int STEP = 2;
    private static final long FRAME = 16;

    private MarqueeStateListener listener;
    private boolean paused;
    private int position;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // Example: text 500 px wide in a 300 px view with 10 px padding on each side gives end
            // 220, about 110 steps or under two seconds. Text that fits gives end <= 0, so the
            // listener fires on the first run.
            int end = (int) getPaint().measureText(getText().toString()) - getWidth() + getPaddingLeft() + getPaddingRight();
            if (end <= 0 || position >= end) {
                if (listener != null) {
                    listener.MarqueeEnd();
                }
                return;
            }
            position = Math.min(end, position + STEP);
            scrollTo(position, 0);
            if (!paused) {
                postDelayed(this, FRAME);
            }
        }
    };

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeStateListener(MarqueeStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        position = 0;
        scrollTo(0, 0);
        removeCallbacks(scroll);
        // While paused, new text is only reset to the start; continueScroll() starts it moving.
        if (!paused) {
            postDelayed(scroll, 1000);
        }
    }

    public void pauseScroll() {
        paused = true;
        removeCallbacks(scroll);
    }

    public void continueScroll() {
        paused = false;
        removeCallbacks(scroll);
        post(scroll);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
