/*
 * Decides on every touch event whether the parent may take the gesture, based on whether the text
 * can scroll in either direction.
 */
package cn.qualelor.cartoon.widget.emotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An emoticon input inside a scrolling screen: while its own text can scroll it keeps the touch
 * from the parent, so the text scrolls rather than the screen.
 */
public class ScrollEditText extends EmoticonsEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        if (getParent() != null) {
            int action = event.getActionMasked();
            // Released on up and cancel, so the next gesture starts with the parent free to
            // intercept; text that fits never holds the touch.
            getParent().requestDisallowInterceptTouchEvent(canScroll
                    && action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
