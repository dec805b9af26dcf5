/*
 * ScrollView that reports when scrolling comes to rest after the finger lifts. ACTION_UP posts an
 * idle message 10 ms later, and ScrollIdleHandler re-posts it every 10 ms while scrollY still
 * changes. Once two readings match, it calls the OnScrollStopListener. lastScrollY and idleWhat
 * are shared with that handler.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 滚动式视图，新增滚动停止监听器
 */
public class IdleScrollView extends ScrollView {
    OnScrollStopListener scrollListener;
    int lastScrollY;
    /**
     * Message code that ScrollIdleHandler checks to recognise its own polling messages.
     */
    int idleWhat = 0xff67a8ef;
    Handler idleHandler;

    public IdleScrollView(Context context) {
        super(context);

        this.idleHandler = new ScrollIdleHandler(this);
    }

    public IdleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.idleHandler = new ScrollIdleHandler(this);
    }

    public IdleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.idleHandler = new ScrollIdleHandler(this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final int y = (int) ev.getRawY();
        switch (action) {
            // Only lifting the finger starts polling; every other action, including ACTION_CANCEL,
            // just goes to ScrollView.
            case MotionEvent.ACTION_UP:
                // test if scrolling is stopped?
                // in order to test it, we will check the scrolling state after 10 miliseconds again
                idleHandler.sendMessageDelayed(idleHandler.obtainMessage(idleWhat, this), 10);
                break;
        }

        return super.onTouchEvent(ev);
    }

    public void setOnScrollChangeListener(OnScrollStopListener listener){
        // A null listener is allowed, because the handler checks before calling it.
        this.scrollListener = listener;
    }

    public interface OnScrollStopListener {
        void onScrollStopped();
    }
}
