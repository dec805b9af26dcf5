/*
 * Finishes adding the current book to the collection. After the remote add succeeds, the entry is
 * saved locally and the collect button shows the stored result. On failure the button is redrawn
 * from the activity's existing flag.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectPostActionListener implements CollectManager2.AddCollectTask.AddCollectListener {
    final CartoonDetailsActivity activity;
    final BookCacheEntry collectItem;
    final int position;

    CollectPostActionListener(CartoonDetailsActivity activity, BookCacheEntry collectItem, int position) {
        this.activity = activity;
        this.collectItem = collectItem;
        this.position = position;
    }

    @Override
    public void onAddFailed(int position, int cacheStatus) {
        // The button keeps its state and takes taps again.
        activity.setCollected(activity.isCollected);
    }

    @Override
    public void onAdded(int position, int cacheStatus) {
        // Uses the position captured at construction, not the callback's argument. The button
        // shows what saveCollectLocal returns rather than assuming success.
        boolean isCollected = CollectManager2.saveCollectLocal(activity.appContext, collectItem, this.position, true);
        activity.setCollected(isCollected);
    }
}
