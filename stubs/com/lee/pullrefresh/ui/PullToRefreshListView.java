package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Stand-in for com.lee.pullrefresh's pull-to-refresh ListView. Callers set its refresh listener
 * and flags on the base (g), scroll listeners on it, and an a_2 listener that is told on each
 * scroll whether the list moves back toward its top (true) or down (false).
 */
public class PullToRefreshListView extends g<ListView> {

    /** Told the scroll direction: true when the list moves back toward its top. */
    public interface a_2 {
        void a(Boolean isPullDown);
    }

    private a_2 directionListener;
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

    public void setmShowHiddenBottomBarListerner(a_2 listener) {
        directionListener = listener;
    }

    @Override
    protected void onListScroll(int firstVisibleItem) {
        if (directionListener != null && firstVisibleItem != lastFirstVisible) {
            directionListener.a(firstVisibleItem < lastFirstVisible);
        }
        lastFirstVisible = firstVisibleItem;
    }
}
