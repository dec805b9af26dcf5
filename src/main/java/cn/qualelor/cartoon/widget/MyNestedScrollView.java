/*
 * Reports scroll position to one optional listener: every scroll change says whether the view is
 * at the top, and a vertical move that brings the view's bottom edge to the end of its first child
 * also reports reaching the bottom.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * A NestedScrollView that tells its listener when it reaches the bottom and whether it is at the
 * top.
 */
public class MyNestedScrollView extends NestedScrollView {

    public interface ISmartScrollChangedListener {
        void onScrolledToBottom();

        void isScrollTop(boolean scrollTop);
    }

    private ISmartScrollChangedListener listener;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.isScrollTop(t == 0);
        // The bottom is reached when the visible window meets the child's end: with height 800,
        // child 2000 and t 1200, 1200 + 800 >= 2000. Requiring t != oldt means a change with no
        // vertical move never reports the bottom again.
        if (getChildCount() > 0 && t != oldt && t + getHeight() >= getChildAt(0).getHeight()) {
            listener.onScrolledToBottom();
        }
    }
}
