/*
 * Detects when scrolling has come to rest after the finger lifts. onTouchEvent posts a delayed
 * message on ACTION_UP, and ScrollStopHandler then polls the scroll position every 10 ms, calling
 * the registered listener once two readings match.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {

    
    public interface ScrollChangeListener{
        public void onScrollChanged();
    }
    
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    /**
     * Scroll offset seen at the previous poll; only ScrollStopHandler reads and updates it.
     */
    int lastY;

    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
    int touchEventId=-9983761;
    /**
     * Created during construction, so it is bound to the looper of the thread that builds the
     * view.
     */
    Handler handler=new ScrollStopHandler(this);
    ScrollChangeListener mOnScrollChangeListener;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The handler checks what against touchEventId, so only these messages start the
                // polling.
                Message message=handler.obtainMessage(touchEventId, this);
                handler.sendMessageDelayed(message, 10);
        }
        return super.onTouchEvent(ev);
    }
    public void setOnScrollChangeListener(ScrollChangeListener mOnScrollChangeListener){
        this.mOnScrollChangeListener=mOnScrollChangeListener;
    }

}
