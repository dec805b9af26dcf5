/*
 * Completes removing a book from the collection. On success, it removes the local record for the
 * activity's current book and the stored chapter index, then shows the collect button as not
 * collected. A failed delete changes nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectRemoveCallback implements CollectManager2.DeleteCollectTask.DeleteCollectListener {
    final TiaomanNewDetailActivity activity;
    final AppContext context;
    final int chapterIndex;
    CollectRemoveCallback(TiaomanNewDetailActivity activity,
                          AppContext context, int idx) {
        this.activity = activity;
        this.context = context;
        chapterIndex = idx;
    }

    @Override
    public void onDeleted(int bookId, int position) {
        // Uses activity.bookId, not the bookId the callback receives.
        CollectManager2.removeCollectLocal(context, activity.bookId, chapterIndex, true);
        activity.updateCollectButton(false);
    }

    @Override
    public void onDeleteFailed(int bookId, int position) {
    }
}
