/*
 * Polls an IdleScrollView's scroll position after the finger lifts, reading and updating that
 * view's package-private fields. Messages with the view's idleWhat code compare its current
 * scrollY with lastScrollY. On a match it reports a stop to the listener; otherwise it stores the
 * new position and polls again 10 ms later.
 */
package cn.qualelor.cartoon.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollIdleHandler extends Handler {
    final IdleScrollView scrollView;
    ScrollIdleHandler(IdleScrollView view){
        super();

        this.scrollView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        View scrollView = (View) msg.obj;

        if(msg.what == this.scrollView.idleWhat) {
            // Example: with lastScrollY at 0, readings of 120, 180 and 180 on successive polls
            // store 120, then 180, and report the stop on the third poll.
            if(this.scrollView.lastScrollY == scrollView.getScrollY()) {
                if (this.scrollView.scrollListener != null) {
                    this.scrollView.scrollListener.onScrollStopped();
                }
            }
            else {
                this.scrollView.idleHandler.sendMessageDelayed(this.scrollView.idleHandler.obtainMessage(this.scrollView.idleWhat, scrollView), 10);
                this.scrollView.lastScrollY = scrollView.getScrollY();
            }
        }
    }
}
