package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for com.lee.pullrefresh's pull-to-refresh ListView. Callers set its refresh listener
 * and flags on the base (PullToRefreshBase), scroll listeners on it, and a
 * ShowHiddenBottomBarListener that is told on each scroll whether the list moves back toward its
 * top (true) or down (false).
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /** Told the scroll direction: true when the list moves back toward its top. */
    public interface ShowHiddenBottomBarListener {
        void onScrollDirection(Boolean isPullDown);
    }

    private ShowHiddenBottomBarListener directionListener;
    private int lastFirstVisible;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        setListScrollListener(l);
    }

    public void setmShowHiddenBottomBarListerner(ShowHiddenBottomBarListener listener) {
        directionListener = listener;
    }

    @Override
    protected void onListScroll(int firstVisibleItem) {
        if (directionListener != null && firstVisibleItem != lastFirstVisible) {
            directionListener.onScrollDirection(firstVisibleItem < lastFirstVisible);
        }
        lastFirstVisible = firstVisibleItem;
    }
}
