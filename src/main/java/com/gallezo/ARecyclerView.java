/*
 * A RecyclerView that wraps every non-null adapter in a HeaderFooterAdapter, so header and footer
 * views can be added and removed through it, and that tracks a load-more state. setAdapter keeps
 * the wrapper in wrapperAdapter. Every header, footer and count method forwards to it, and reports
 * false, zero or an empty list until an adapter has been set. A LoadMoreScrollListener built
 * around this view is registered in the constructor. The finish and reset methods drive the
 * loading flag and the footer's look through a LoadMoreFooter handler. Layout helpers install
 * managers, and the visible-position methods classify the manager once and cache that type.
 */
package com.gallezo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

public class ARecyclerView extends RecyclerView {
    public static final int DEFAULT_SPAN_COUNT = 2;

    // scroll listener
    OnScrollListener scrollListener = new LoadMoreScrollListener(this);
    /**
     * Receives footer state changes from the load-more methods; each of them skips the footer
     * update while this is null.
     */
    LoadMoreFooter loadMoreUIHandler;
    HeaderFooterAdapter wrapperAdapter;
    /**
     * Starts true and afterwards holds whatever flag was last given to setLoadMoreFreshing.
     */
    boolean loadMoreEnabled = true;

    ARecyclerView.OnLoadMoreListener onLoadMoreListener;
    /**
     * Cleared by the finish and reset methods; setOnLoadFinish and finishLoadMore leave it
     * untouched when no UI handler is set.
     */
    boolean isLoadingMore;
    /**
     * The footer currently added for load-more, kept so it can be removed when another view
     * replaces it.
     */
    View loadMoreView;
    /**
     * Filled by the first visible-position query and not cleared afterwards, not even by
     * setLayoutManager.
     */
    LayoutType layoutType;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    enum LayoutType {
        LINEAR, GRID, STAGGERED_GRID
    }

    public ARecyclerView(Context context) {
        this(context, null);
    }

    public ARecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ARecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after the field initializers, so scrollListener already exists when it is
        // registered here.
        addScrollListener();
    }

    private void addScrollListener() {
        addOnScrollListener(scrollListener);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter is ignored, and the previous adapter and wrapperAdapter stay in place.
        if (adapter != null) {
            // An adapter that already is a HeaderFooterAdapter is used as is, so wrappers never
            // nest.
            if (!(adapter instanceof HeaderFooterAdapter)) {
                adapter = new HeaderFooterAdapter(adapter);
            }
            super.setAdapter(adapter);
            // The cast holds because the branch above has turned any other adapter into a wrapper.
            this.wrapperAdapter = (HeaderFooterAdapter) adapter;
        }
    }

    @Override
    public HeaderFooterAdapter getAdapter() {
        // Returns the wrapper rather than the adapter passed in, and null until setAdapter has
        // received a non-null adapter.
        return wrapperAdapter;
    }

    /**
     * Resets loading, passes the flag to hideFooter and stores it as loadMoreEnabled, so one value
     * decides both the footer state and whether load-more stays enabled.
     */
    public void setLoadMoreFreshing(boolean freshing) {
        isLoadingMore = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.hideFooter(freshing);
        }
        this.loadMoreEnabled = freshing;
    }


    public void setOnLoadFinish(boolean isNoMore) {
        if (loadMoreUIHandler != null) {
            isLoadingMore = false;
            loadMoreUIHandler.hideFooter(isNoMore);
        }
    }

    /**
     * Ends the current load but puts the footer back into its loading look instead of hiding it.
     */
    public void finishLoadMore() {
        if (loadMoreUIHandler != null) {
            isLoadingMore = false;
            loadMoreUIHandler.showLoading();
        }
    }

    /**
     * Differs from setOnLoadFinish only in clearing the loading flag even when no handler is set.
     */
    private void dispatchLoadFinish(boolean isNoMore) {
        isLoadingMore = false;
        if (loadMoreUIHandler != null) {
            loadMoreUIHandler.hideFooter(isNoMore);
        }
    }

    public void setLoadMoreUIHandler(LoadMoreFooter loadMoreUIHandler) {
        this.loadMoreUIHandler = loadMoreUIHandler;
    }

    /**
     * The layout helpers return this, so they can be chained with setOnLoadMoreListener.
     */
    public ARecyclerView useLinearLayout(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(VERTICAL);
        setLayoutManager(manager);
        return this;
    }

    public ARecyclerView useFullyLinearLayout(Context context) {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(context);
        layoutManager.setOrientation(VERTICAL);
        setLayoutManager(layoutManager);
        return this;
    }

    public ARecyclerView useHorizontalLinearLayout(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setSmoothScrollbarEnabled(true);
        manager.setOrientation(HORIZONTAL);
        setLayoutManager(manager);
        return this;
    }

    /**
     * Goes through the setLayoutManager override below, which also installs the grid span lookup.
     */
    public ARecyclerView useGridLayout(Context context, int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        setLayoutManager(gridLayoutManager);
        return this;
    }

    /**
     * FullGridLayoutManager is a GridLayoutManager, so it gets the same span lookup as
     * useGridLayout.
     */
    public ARecyclerView useFullGridLayout(Context context, int spanCount) {
        setLayoutManager(new FullGridLayoutManager(context, spanCount));
        return this;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // RecyclerView itself accepts null to detach a manager; here null is refused with an
        // exception instead.
        if (layout == null) {
            throw new IllegalArgumentException("LayoutManager can not be null.");
        }
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            configureSpanCount(layout, ((GridLayoutManager) layout).getSpanCount());
        }
        if (layout instanceof StaggeredGridLayoutManager) {
            configureSpanCount(layout, ((StaggeredGridLayoutManager) layout).getSpanCount());
        }
    }

    /**
     * Grid managers get a GridSpanSizeLookup built from this view and the span count; staggered
     * managers get their own span count set back on them.
     */
    private void configureSpanCount(LayoutManager layout, int spanCount) {
        if (layout instanceof GridLayoutManager) {
            ((GridLayoutManager) layout).setSpanSizeLookup(new GridSpanSizeLookup(this, spanCount));
        } else if (layout instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layout).setSpanCount(spanCount);
        }
    }

    /**
     * Add a view to the headers at the given index.
     *
     * @param index The index to insert the header at.
     * @param view  The view to be added as a header.
     * @return true if the view was added successfully, otherwise false.
     */
    public boolean addHeaderView(int index, View view) {
        // False when the view is null or no adapter has been set yet, so headers must be added
        // after setAdapter; otherwise the wrapper's own result is returned.
        return view != null
                && wrapperAdapter != null
                && wrapperAdapter.addHeaderView(index, view);
    }

    /**
     * Add a view to the headers.
     *
     * @param view The view to be added as a header.
     * @return true if the view was added successfully, otherwise false.
     */
    public boolean addHeaderView(View view) {
        // Same null and no-adapter checks as the indexed overload.
        return view != null
                && wrapperAdapter != null
                && wrapperAdapter.addHeaderView(view);
    }

    /**
     * Remove a view from the headers.
     *
     * @param view The view to be removed from the headers.
     * @return true if the view was removed successfully, otherwise false.
     */
    public boolean removeHeaderView(View view) {
        return view != null
                && wrapperAdapter != null
                && wrapperAdapter.removeHeaderView(view);
    }

    /**
     * Remove all the headers.
     *
     * @return true if all headers were successfully removed, otherwise false.
     */
    public boolean removeAllHeaders() {
        // False before any adapter is set.
        return wrapperAdapter != null && wrapperAdapter.clearHeaderViews();
    }

    /**
     * Add a view to the footers.
     *
     * @param view The view to be added as a footer.
     * @return true if the view was added successfully, otherwise false.
     */
    public boolean addFooterView(View view) {
        // Same null and no-adapter checks as the header methods, so footers also need setAdapter
        // first.
        return view != null
                && wrapperAdapter != null
                && wrapperAdapter.addFooterView(view);
    }

    /**
     * Insert the view to the footers.
     *
     * @param position The position to be inserted
     * @param view     The view to be inserted
     * @return true if the view was inserted successfully, otherwise false.
     */
    public boolean addFooterView(int position, View view) {
        return view != null
                && wrapperAdapter != null
                && wrapperAdapter.addFooterView(position, view);
    }

    /**
     * Remove a view from the footers.
     *
     * @param view The view to be removed from the footers.
     * @return true if the view was removed successfully, otherwise false.
     */
    public boolean removeFooterView(View view) {
        return view != null
                && wrapperAdapter != null
                && wrapperAdapter.removeFooterView(view);
    }

    /**
     * Remove all the view from the footers.
     *
     * @return true if all footers were successfully removed, otherwise false.
     */
    public boolean removeAllFooters() {
        return wrapperAdapter != null
                && wrapperAdapter.clearFooterViews();
    }

    // Reused buffer for the staggered grid's per-span positions
    private int[] staggeredPositions;
    private int[] spanOffsets;


    /**
     * GridLayoutManager extends LinearLayoutManager, so a grid manager matches the first test and
     * is typed LINEAR; that path calls the same findFirstVisibleItemPosition.
     */
    public int getFirstVisibleItemPosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutType.STAGGERED_GRID;
            } else {
                // Reached for any other manager, including a null one, but only while layoutType
                // is still unset.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        int firstVisibleItemPos = RecyclerView.NO_POSITION;
        switch (layoutType) {
            case LINEAR:
                firstVisibleItemPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case GRID:
                firstVisibleItemPos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) layoutManager;
                // Sized from the span count at first use and shared with
                // computeLastVisiblePosition; the staggered find methods fill one entry per span.
                if (staggeredPositions == null) {
                    staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findFirstVisibleItemPositions(staggeredPositions);
                // Reduces the per-span positions to their largest value, so spans reporting [4, 7]
                // give 7.
                firstVisibleItemPos = findMaxPosition(staggeredPositions);
                break;
        }
        return firstVisibleItemPos;
    }

    public int getLastVisibleItemPosition() {
        return computeLastVisiblePosition(getLayoutManager());
    }


    /**
     * Uses the same classification as getFirstVisibleItemPosition, but tests the given manager;
     * layoutType is shared, so whichever method runs first fixes the type for both.
     */
    public int computeLastVisiblePosition(LayoutManager layoutManager) {
        if (layoutType == null) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = LayoutType.LINEAR;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = LayoutType.GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = LayoutType.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        int lastVisibleItemPos = RecyclerView.NO_POSITION;
        switch (layoutType) {
            case LINEAR:
                lastVisibleItemPos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GRID:
                lastVisibleItemPos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) layoutManager;
                if (staggeredPositions == null) {
                    staggeredPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(staggeredPositions);
                // Example: last positions [10, 12] give 12, the furthest item shown in any span.
                lastVisibleItemPos = findMaxPosition(staggeredPositions);
                break;
        }
        return lastVisibleItemPos;
    }

    public int getHeaderCount() {
        return wrapperAdapter != null ? wrapperAdapter.getHeaderCount() : 0;
    }


    public List<View> getHeaderViewList() {
        // Collections.EMPTY_LIST is immutable and raw-typed, so callers must not add to the list
        // returned before an adapter exists.
        return wrapperAdapter != null ? wrapperAdapter.getHeaderViews() : Collections.EMPTY_LIST;
    }


    public int getFooterCount() {
        return wrapperAdapter != null ? wrapperAdapter.getFooterCount() : 0;
    }


    public List<View> getFooterViewList() {
        return wrapperAdapter != null ? wrapperAdapter.getFooterViews() : Collections.EMPTY_LIST;
    }

    /**
     * One LoadMoreFooterView serves as both the footer view and the UI handler; it is only added
     * as a footer if an adapter is already set, because addFooterView returns false otherwise.
     */
    public void useDefaultLoadMoreView() {
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getContext());
        setLoadMoreView(loadMoreFooterView);
        setLoadMoreUIHandler(loadMoreFooterView);
    }

    private void setLoadMoreView(View loadMoreView) {
        // Removes the previous load-more footer only when a different view replaces it.
        if (this.loadMoreView != null && this.loadMoreView != loadMoreView) {
            removeFooterView(this.loadMoreView);
        }

        this.loadMoreView = loadMoreView;
        addFooterView(loadMoreView);
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array, otherwise the largest entry.
     */
    private int findMaxPosition(int[] lastPositions) {
        int size = lastPositions.length;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            final int value = lastPositions[i];
            max = value > max ? value : max;
        }
        return max;
    }

    private int findMinPosition(int[] firstpositions) {
        int size = firstpositions.length;
        int min = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            final int value = firstpositions[i];
            min = value < min ? value : min;
        }
        return min;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    /**
     * Only stores the listener and returns this for chaining.
     */
    public ARecyclerView setOnLoadMoreListener(ARecyclerView.OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        return this;
    }
}
