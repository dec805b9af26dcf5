package cn.qualelor.cartoon.ui.mine;

import android.support.v7.widget.RecyclerView;

/**
 * Triggers the next page load when scrolling stops with the last item visible.
 */
class AutoLockScrollListener extends RecyclerView.OnScrollListener {
    final AutoLockActivity activity;

    AutoLockScrollListener(final AutoLockActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The footer counts as an item, so lastPosition + 1
        // equal to the count means the list's end is on screen.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.activity.lastPosition + 1 == this.activity.adapter.getItemCount()) {
            this.activity.adapter.setLoadState(1);
            this.activity.loadLocks();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The last visible position is recorded on every scroll so the idle check above can use
        // it.
        this.activity.lastPosition = this.activity.layoutManager.findLastVisibleItemPosition();
    }
}
