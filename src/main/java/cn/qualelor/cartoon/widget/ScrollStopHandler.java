/*
 * Polls a CustomScrollView's scroll offset on that view's messages, reading and writing its
 * package-private fields.
 */
package cn.qualelor.cartoon.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollStopHandler extends Handler {

    final CustomScrollView scrollView;

    ScrollStopHandler(CustomScrollView scrollView) {
        this.scrollView=scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View scroller=(View)msg.obj;
        if (msg.what == scrollView.touchEventId) {
            // The same offset as 10 ms earlier means scrolling has stopped; otherwise the handler
            // reposts and records the new offset. Example: 500 then 540 reposts, while 540 then
            // 540 fires the listener.
            if (scrollView.lastY == scroller.getScrollY()) {
                //this means stoped
                if (scrollView.mOnScrollChangeListener != null)
                    scrollView.mOnScrollChangeListener.onScrollChanged();
            } else {
                //not stoped, check again
                Message message = scrollView.handler.obtainMessage(scrollView.touchEventId, scroller);
                scrollView.handler.sendMessageDelayed(message, 10);
                scrollView.lastY = scroller.getScrollY();
            }
        }

    };
}
