/*
 * Every touch goes first to a GestureDetector that forwards taps, scrolls and long presses to the
 * OnViewTapListener, and then to the normal list handling. Pull-to-refresh is judged when the
 * finger lifts, from the distance since it went down. Paging is judged when scrolling settles on
 * the last row. The refreshing and loading flags allow one request of each kind until the caller
 * calls onRefreshComplete() or onLoadComplete().
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks for the previous page when pulled down at its top and for the next page when
 * scrolled to its end, reports taps and scrolling, and can be held still. Its row 0 is an empty
 * header, as a pull-to-refresh list has, so the items start at row 1.
 */
public class AutoListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    public interface OnScrollPagerListener {
        void onScroll(AbsListView view);
    }

    public interface OnViewTapListener {
        boolean onSingleTapConfirmed(MotionEvent event);

        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onLongPress(MotionEvent event);

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    private OnRefreshListener refreshListener;
    private OnLoadListener loadListener;
    private OnScrollPagerListener scrollPagerListener;
    private OnViewTapListener viewTapListener;
    private final GestureDetector gestures;
    private boolean noScroll;
    private boolean refreshing;
    private boolean loading;
    /**
     * -1 means no size has been given yet, which still allows loading; only 0 blocks it.
     */
    private int resultSize = -1;
    /**
     * Y of the last ACTION_DOWN, the start point for measuring a pull.
     */
    private float downY;

    public AutoListView(Context context) {
        this(context, null);
    }

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registers the list as its own scroll listener. A later setOnScrollListener call would
        // replace it and stop paging and scroll forwarding.
        super.setOnScrollListener(this);
        // The empty header makes getCount() one more than the number of items, e.g. 20 items give
        // 21.
        addHeaderView(new View(context));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return viewTapListener != null && viewTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                return viewTapListener != null && viewTapListener.onScroll(e1, e2, dx, dy);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onLongPress(e);
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.loadListener = listener;
    }

    public void setOnScrollPagerListener(OnScrollPagerListener listener) {
        this.scrollPagerListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    /** With true the list doesn't scroll or page. */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    /** The number of items loaded so far; 0 says that there is no more, and until told the list loads more at its end. */
    public void setResultSize(int size) {
        this.resultSize = size;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    public void onLoadComplete() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event that reaches the list, before the list or its rows handle
        // it.
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While held still, moves are swallowed so the list neither scrolls nor builds a pull;
        // down and up events still pass.
        if (noScroll && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float pull = ev.getY() - downY;
                // Refresh needs a downward pull longer than an eighth of the list height (over 100
                // px on an 800 px list), the list at its top, no refresh already running, and a
                // listener.
                if (pull > getHeight() / 8f && isAtTop() && !refreshing && refreshListener != null) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // The list is at its top when row 0 is the first visible row and isn't scrolled above the
        // top padding; an empty list counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (viewTapListener != null) {
            viewTapListener.onScrollStateChanged(view, scrollState);
        }
        // Load fires once scrolling comes to rest with the last row visible, the header counted;
        // with 21 rows that is position 20. Scroll state changes reach the tap listener first,
        // even while held still.
        if (scrollState == SCROLL_STATE_IDLE && !noScroll && !loading && loadListener != null
                && resultSize != 0 && getLastVisiblePosition() >= getCount() - 1) {
            loading = true;
            loadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Forwarded on every scroll callback, with no check of position or scroll state.
        if (scrollPagerListener != null) {
            scrollPagerListener.onScroll(view);
        }
    }
}
