/*
 * Tracks one touch gesture and decides when it turns into a drag along a single axis, vertical or
 * horizontal as set in the constructor. onTouchEvent records the down point, passes moves to
 * handleMove, counts extra pointers and clears state on up or cancel; onEventUpdate handles only
 * moves and up or cancel. handleMove sets the direction relative to the down point and turns on
 * dragging once movement along the chosen axis passes the slop and is larger than movement on the
 * other axis. The DragCallback can replace the system touch slop, and resetState tells it when a
 * gesture ends.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class DragGestureDetector {
    /**
     * Means no pointer is tracked; getDragSlop values at or below it are also ignored.
     */
    private static final int INVALID_POINTER = -1;
    public static final int DIRECTION_NONE = -1;
    public static final int DIRECTION_UP = 0;
    public static final int DIRECTION_DOWN = 1;
    public static final int DIRECTION_LEFT = 2;
    public static final int DIRECTION_RIGHT = 3;

    private float deltaX;
    private float deltaY;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private int pointerId = INVALID_POINTER;
    private int direction = DIRECTION_NONE;
    /**
     * Set in the constructor: true tracks up and down, false tracks left and right.
     */
    private boolean vertical;
    private boolean dragging;
    /**
     * Number of extra pointers: each pointer down adds one, each pointer up removes one, and reset
     * sets it to zero.
     */
    private int activePointers;
    private int touchSlop;
    /**
     * False by default; when true, handleMove ignores moves while more than one pointer is down.
     */
    private boolean dragEnabled;
    private DragCallback callback;

    public DragGestureDetector(Context context,boolean isVertical,DragCallback callback) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
        this.callback = callback;
        vertical = isVertical;
    }

    /**
     * 判断是否有拖拽动作，如果有拖拽动作为true，否则为false
     */
    public boolean onTouchEvent(@NonNull MotionEvent event){
        // Masking removes the pointer index bits, so multi-touch actions match their base
        // constants.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // A down that arrives while dragging is still on returns true and keeps the old
                // down point.
                if (!dragging){
                    pointerId = MotionEventCompat.getPointerId(event, 0);
                    downX = event.getX();
                    downY = event.getY();
                    direction = DIRECTION_NONE;
                }else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                activePointers ++;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                activePointers --;
                break;
        }
        // Up and cancel always reset, and the return value is read after the reset, so it is false
        // for those events.
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL){
            resetState();
        }
        return dragging;
    }

    /**
     * Handles only moves and up or cancel; the down point and the pointer count are left
     * unchanged.
     */
    public void onEventUpdate(MotionEvent event){
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_MOVE){
            handleMove(event);
        }
        if (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL){
            resetState();
        }
    }

    /**
     * 判断是否有拖拽动作
     * @return true,允许拖拽，false,不允许拖拽
     */
    protected boolean handleMove(@NonNull MotionEvent event){
        if (isMultiTouch() && dragEnabled){
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        // With two or more pointers, the position of the pointer from the first down is used; with
        // one, the event's main coordinates are used.
        if (pointerId != INVALID_POINTER){
            int pointerIndex = MotionEventCompat.findPointerIndex(event,pointerId);
            if (event.getPointerCount() >= 2) {
                x = MotionEventCompat.getX(event,pointerIndex);
                y = MotionEventCompat.getY(event,pointerIndex);
            }
        }
        // The direction is measured from the down point and only along the chosen axis; an equal
        // coordinate keeps the previous direction.
        if (vertical){
            if (y < downY){
                direction = DIRECTION_UP;
            }else if (y > downY){
                direction = DIRECTION_DOWN;
            }
        }else {
            if (x < downX){
                direction = DIRECTION_LEFT;
            }else if (x > downX){
                direction = DIRECTION_RIGHT;
            }
        }
        float deltaX = Math.abs(x - downX);
        float deltaY = Math.abs(y - downY);
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.lastX = x;
        this.lastY = y;
        int slop = touchSlop;
        if (callback != null){
            int dragSlop = callback.getDragSlop(slop);
            // A callback slop of 0 or more replaces the system value; -1 or less keeps it.
            if (dragSlop > INVALID_POINTER){
                slop = dragSlop;
            }
        }
        // Example: vertical, down at y=100, move to x+5 and y=130 with slop 24 gives deltaY=30,
        // which is above 24 and above 5, so dragging turns on with direction DOWN. Dragging is
        // only turned off in resetState.
        if (vertical){
            if (deltaY > slop && deltaY > deltaX){
                dragging = true;
            }
        }else {
            if (deltaX > slop && deltaX > deltaY){
                dragging = true;
            }
        }
        return true;
    }

    /**
     * endDrag is called on every up or cancel, even when no drag took place; deltaX and deltaY
     * keep their last values.
     */
    private void resetState(){
        if (callback != null) {
            callback.endDrag();
        }
        dragging = false;
        pointerId = INVALID_POINTER;
        direction = DIRECTION_NONE;
        activePointers = 0;
        downX = 0;
        downY = 0;
        lastX = 0;
        lastY = 0;
    }

    public boolean isMultiTouch(){
        // True as soon as one extra pointer is down.
        return activePointers >= 1;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public float getDownX() {
        return downX;
    }

    public float getDownY() {
        return downY;
    }

    public float getDeltaX() {
        return deltaX;
    }

    public float getDeltaY() {
        return deltaY;
    }

    public float getLastX() {
        return lastX;
    }

    public float getLastY() {
        return lastY;
    }

    public boolean isDragging() {
        return dragging;
    }

    public int getDirection() {
        return direction;
    }

    public interface DragCallback {
        int getDragSlop(int defaultSlop);

        void endDrag();
    }
}
