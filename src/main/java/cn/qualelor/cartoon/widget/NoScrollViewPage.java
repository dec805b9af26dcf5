/*
 * A ViewPager that ignores user swipes while isCanScroll is false, because it refuses both to
 * intercept and to handle touch events. When the flag is true, it behaves like a plain ViewPager.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPage extends ViewPager {
    private boolean isCanScroll = false;

    public NoScrollViewPage(Context context) {
        super(context);
        init();
    }

    public NoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so a drag never reaches ViewPager's paging
        // logic.
        if (isCanScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }
}
