/*
 * Decides for each gesture whether SwipeRefreshLayout may intercept it: the down event records
 * where the finger started, and once a move is judged sideways, every later move of that gesture
 * is left to the children.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A SwipeRefreshLayout that leaves sideways drags to its children (banners, horizontal lists)
 * and starts a refresh only on a downward drag.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean sideways;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled to the screen density, in pixels; a horizontal move must exceed it to count as
        // sideways.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (sideways) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A move is sideways only when its horizontal distance passes both the slop and
                // the vertical distance: dx 20, dy 5 with slop 8 is sideways, while dx 20, dy 25
                // goes to the refresh logic.
                if (dx > touchSlop && dx > dy) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                sideways = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
