package com.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Stand-in for XListView: a ListView whose IXListViewListener hears onRefresh when the list is
 * pulled down at its top and onLoadMore when it scrolls to its end, each when enabled. A header
 * line shows the time given to setRefreshTime. Callers end a refresh with stopRefresh() and a
 * load-more with stopLoadMore().
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int PULL_DISTANCE = 120;

    private final TextView header;
    private IXListViewListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        addHeaderView(header, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Load-more fires once the last row shows and the list can scroll no further; the
                // real XListView instead loads when its footer is pulled up past a distance or
                // tapped.
                if (total > getHeaderViewsCount() && first + visible >= total && !canScrollVertically(1)
                        && pullLoadEnabled) {
                    fire(false);
                }
            }
        });
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
    }

    public void setRefreshTime(String time) {
        header.setText(time);
    }

    /** Ends a refresh. */
    public void stopRefresh() {
        // Only the flag is cleared, since no header moves in this stub; the real stopRefresh also
        // draws the pulled header back.
        refreshing = false;
    }

    /** Ends a load-more. */
    public void stopLoadMore() {
        loadingMore = false;
    }

    private void fire(boolean refresh) {
        if (listener == null || refreshing || loadingMore) {
            return;
        }
        if (refresh) {
            refreshing = true;
            listener.onRefresh();
        } else {
            loadingMore = true;
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getRawY() - downY > PULL_DISTANCE && !canScrollVertically(-1)
                        && pullRefreshEnabled) {
                    fire(true);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
