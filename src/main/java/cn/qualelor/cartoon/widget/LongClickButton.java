/*
 * A long press starts a Runnable on the main-thread Handler that calls repeatAction() and
 * schedules itself again every 100 ms. Each run checks that the view is still pressed and
 * clickable, so letting go, or turning clicks off, ends the loop on the next tick.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image button that, held down, repeats its action until it is let go.
 */
public class LongClickButton extends ImageView {

    public interface LongClickRepeatListener {
        void repeatAction();
    }

    /**
     * Milliseconds between repeats; holding for one second after the long press gives about ten
     * actions.
     */
    private static final long INTERVAL = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private LongClickRepeatListener repeatListener;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // A missing listener ends the loop as well.
            if (isPressed() && isClickable() && repeatListener != null) {
                repeatListener.repeatAction();
                handler.postDelayed(this, INTERVAL);
            }
        }
    };

    public LongClickButton(Context context) {
        this(context, null);
    }

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                handler.post(repeat);
                // Returning true consumes the long press, so letting go doesn't also deliver a
                // normal click.
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        this.repeatListener = listener;
    }
}
