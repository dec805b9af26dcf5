/*
 * Makes a NestedScrollView that tells a listener when scrolling has come to rest after the finger
 * lifts. On ACTION_UP it posts a message to its Handler, and the Handler compares the current
 * scrollY with lastY. If they differ, it stores the new value and reposts itself; once two
 * readings match, the listener is called. The view and the Handler share the lastY state.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomNestedScrollView  extends NestedScrollView{
    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int lastY;
    NestedScrollChangeListener mOnScrollChangeListener;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

    }
    /**
     * This constant only tags the polling messages, so the Handler can pick them out by msg.what.
     */
    int touchEventId = -9983761;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int touchy = (int) ev.getRawY();
        switch (ev.getAction()) {

            case MotionEvent.ACTION_UP:
                // The 1 ms delay lets a fling start moving before the first comparison is made.
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId,  this), 1);
                break;
        }
        return super.onTouchEvent(ev);
    }
    // 滚动停止后通知监听器
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scrollView = (View) msg.obj;
            if (msg.what == touchEventId) {
                // For example, if scrollY reads 500 with lastY at 0, it reposts and stores 500. A
                // reading of 620 reposts again, and a second 620 notifies. lastY starts at 0, so a
                // release at the top notifies at once.
                if (lastY == scrollView.getScrollY()) {
                    if (mOnScrollChangeListener!=null){
                        mOnScrollChangeListener.onScrollChanged();
                    }
                } else {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1);
                    lastY = scrollView.getScrollY();
                }
            }
        }

    };
    public void setScrollChangeListener(NestedScrollChangeListener mOnScrollChangeListener) {

        this.mOnScrollChangeListener = mOnScrollChangeListener;
    }

    public interface NestedScrollChangeListener {
        void onScrollChanged();
    }
}
