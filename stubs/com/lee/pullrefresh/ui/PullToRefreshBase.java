package com.lee.pullrefresh.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the pull-to-refresh base of com.lee.pullrefresh. Its callers wrap a list, read it
 * back with getRefreshableView(), set an OnRefreshListener whose onPullDownToRefresh() runs on
 * pull-down and onPullUpToRefresh() on pull-up or when a scroll comes to rest at the end, and end
 * each load with onPullDownRefreshComplete/onPullUpRefreshComplete.
 * Built on the support library's SwipeRefreshLayout, with a footer line for load-more.
 */
@SuppressWarnings("unchecked")
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** The refresh callbacks: onPullDownToRefresh on pull-down, onPullUpToRefresh on pull-up (load more). */
    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final SwipeRefreshLayout swipeLayout;
    private final TextView footer;
    @SuppressWarnings("rawtypes")
    private OnRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean loadingMore;
    private boolean hasMoreData = true;
    private String lastUpdateTime;
    private AbsListView.OnScrollListener userScrollListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.addView(refreshableView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onPullDownToRefresh(PullToRefreshBase.this);
                } else {
                    swipeLayout.setRefreshing(false);
                }
            }
        });
        addView(swipeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = new TextView(context);
        footer.setPadding(0, 16, 0, 16);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (refreshableView instanceof AbsListView) {
            ((AbsListView) refreshableView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Load more once a scroll of the user's comes to rest at the end, not on every layout.
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                            && isScrolledToEnd(view)) {
                        startLoadMore();
                    }
                    if (userScrollListener != null) {
                        userScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    onListScroll(first);
                    if (userScrollListener != null) {
                        userScrollListener.onScroll(view, first, visible, total);
                    }
                }
            });
        }
        swipeLayout.setEnabled(pullRefreshEnabled);
    }

    /** Creates the wrapped view (a ListView, a GridView ...). */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Called on every scroll with the first visible position. */
    protected void onListScroll(int firstVisibleItem) {
    }

    private boolean isScrolledToEnd(AbsListView view) {
        return view.getChildCount() == 0 || !view.canScrollVertically(1);
    }

    void setListScrollListener(AbsListView.OnScrollListener l) {
        userScrollListener = l;
    }

    private void startLoadMore() {
        if (loadingMore || !hasMoreData || !(scrollLoadEnabled || pullLoadEnabled) || listener == null) {
            return;
        }
        loadingMore = true;
        footer.setText("加载中...");
        footer.setVisibility(VISIBLE);
        listener.onPullUpToRefresh(this);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    /** Takes a listener of this view's type or of a wider one (a ListView listener on an ExpandableListView). */
    public void setOnRefreshListener(OnRefreshListener<? super T> refreshListener) {
        listener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        swipeLayout.setEnabled(enabled);
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isPullRefreshing() {
        return swipeLayout.isRefreshing();
    }

    /** Shows the refresh state and runs the pull-down callback after delayMillis. */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(true);
                if (listener != null) {
                    listener.onPullDownToRefresh(PullToRefreshBase.this);
                }
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        swipeLayout.setRefreshing(false);
        setLastUpdateTime();
    }

    public void onPullUpRefreshComplete() {
        loadingMore = false;
        footer.setVisibility(hasMoreData ? GONE : VISIBLE);
    }

    /** With false, load-more stops and the footer says that nothing more is left. */
    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        if (!hasMore) {
            footer.setText("没有更多了");
            footer.setVisibility(VISIBLE);
        } else {
            footer.setVisibility(GONE);
        }
    }

    /** Stamps the refresh with the current time. */
    public void setLastUpdateTime() {
        lastUpdateTime = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }
}
