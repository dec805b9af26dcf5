/*
 * Turns raw touches on a RecyclerView into item click and long-press hooks. A
 * GestureDetectorCompat is fed each event seen while intercepting, and its listener maps a tap or
 * long press to the child view under the finger and then to that child's ViewHolder. onItemClick
 * and onItemLongPress do nothing here, so callers override them to react.
 */
package cn.qualelor.cartoon.ui.helper;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureItemTouchListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public GestureItemTouchListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureItemTouchListener.GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        // Returning false never claims the gesture, so children and RecyclerView scrolling still
        // receive every event.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Empty hook, called with the holder under a long press.
     */
    public void onItemLongPress(RecyclerView.ViewHolder holder) {
    }

    /**
     * Empty hook, called with the holder under a single tap.
     */
    public void onItemClick(RecyclerView.ViewHolder holder) {
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            // findChildViewUnder returns null for a touch between or outside items, and then no
            // hook is called.
            View child = GestureItemTouchListener.this.recyclerView.findChildViewUnder(event.getX(), event.getY());
            if(child != null) {
                RecyclerView.ViewHolder holder = GestureItemTouchListener.this.recyclerView.getChildViewHolder(child);
                GestureItemTouchListener.this.onItemClick(holder);
            }

            // The tap is reported as handled even when no item was under it.
            return true;
        }

        @Override
        public void onLongPress(MotionEvent event) {
            View child = GestureItemTouchListener.this.recyclerView.findChildViewUnder(event.getX(), event.getY());
            if(child != null) {
                RecyclerView.ViewHolder holder = GestureItemTouchListener.this.recyclerView.getChildViewHolder(child);
                GestureItemTouchListener.this.onItemLongPress(holder);
            }

        }
    }
}
