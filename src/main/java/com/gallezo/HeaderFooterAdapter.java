/*
 * Joins header views, the inner adapter's rows and footer views into one position range. Headers
 * and footers get view types from two reserved negative ranges, one type per view. Their holders
 * wrap the stored views directly, so only inner rows are created and bound by the inner adapter,
 * at positions shifted down by the header count. Adding or removing a header or footer redraws
 * everything, because every later position moves.
 */
package com.gallezo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter so that ARecyclerView can show header views before its items and footer views
 * after them. Changes of the wrapped adapter reach this one through HeaderOffsetObserver.
 */
public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types start at Integer.MIN_VALUE and footer types at MIN_VALUE / 2, so each has about
     * a billion negative values, away from the non-negative types adapters usually use.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> innerAdapter;
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderFooterAdapter(RecyclerView.Adapter adapter) {
        this.innerAdapter = adapter;
        // Registered once for this adapter's life, so changes in the inner adapter are passed on
        // to this one.
        adapter.registerAdapterDataObserver(new HeaderOffsetObserver(this));
    }

    public RecyclerView.Adapter<RecyclerView.ViewHolder> getInnerAdapter() {
        return innerAdapter;
    }

    public boolean addHeaderView(View view) {
        return addHeaderView(headerViews.size(), view);
    }

    public boolean addHeaderView(int index, View view) {
        // A view that is already present, or an index outside 0..size, is refused with false, so
        // each view appears at most once.
        if (headerViews.contains(view) || index < 0 || index > headerViews.size()) {
            return false;
        }
        headerViews.add(index, view);
        // Full redraw, because every later position shifts by one.
        notifyDataSetChanged();
        return true;
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headerViews.remove(view);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public boolean clearHeaderViews() {
        headerViews.clear();
        notifyDataSetChanged();
        return true;
    }

    public boolean addFooterView(View view) {
        return addFooterView(footerViews.size(), view);
    }

    public boolean addFooterView(int index, View view) {
        if (footerViews.contains(view) || index < 0 || index > footerViews.size()) {
            return false;
        }
        footerViews.add(index, view);
        notifyDataSetChanged();
        return true;
    }

    public boolean removeFooterView(View view) {
        boolean removed = footerViews.remove(view);
        if (removed) {
            notifyDataSetChanged();
        }
        return removed;
    }

    public boolean clearFooterViews() {
        footerViews.clear();
        notifyDataSetChanged();
        return true;
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    public List<View> getFooterViews() {
        return footerViews;
    }

    /** True for the position of a header or a footer row. */
    public boolean isHeaderOrFooter(int position) {
        // With 2 headers and 5 items, positions 0-1 are headers, 2-6 are items, and 7 onward are
        // footers.
        return position < headerViews.size() || position >= headerViews.size() + innerAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerViews.size();
        if (position < headers) {
            // Each header gets its own view type from its index, so RecyclerView never reuses one
            // header's holder for another header.
            return HEADER_TYPE_BASE + position;
        }
        int items = innerAdapter.getItemCount();
        if (position < headers + items) {
            // Inner view types pass through unchanged once the header offset is removed.
            return innerAdapter.getItemViewType(position - headers);
        }
        // With 2 headers and 5 items, position 8 is footer index 1, with type MIN_VALUE / 2 + 1.
        return FOOTER_TYPE_BASE + position - headers - items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the numbering from getItemViewType to find the header or footer view.
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headerViews.size()) {
            // The stored view itself becomes the holder's view, so it is detached first.
            return new FullSpanViewHolder(detach(headerViews.get(viewType - HEADER_TYPE_BASE)));
        }
        if (viewType >= FOOTER_TYPE_BASE && viewType < FOOTER_TYPE_BASE + footerViews.size()) {
            return new FullSpanViewHolder(detach(footerViews.get(viewType - FOOTER_TYPE_BASE)));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    private static View detach(View view) {
        // A view can have only one parent, and adding one that still has a parent throws, so any
        // earlier parent gives it up here.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer views carry their own content and are not bound; only inner rows are
        // delegated.
        if (!isHeaderOrFooter(position)) {
            innerAdapter.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}
