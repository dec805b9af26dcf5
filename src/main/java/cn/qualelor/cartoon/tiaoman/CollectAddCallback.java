/*
 * Completes adding a book to the collection from the detail activity. Once the add succeeds, it
 * saves the entry locally with the chapter index given at construction and switches the activity's
 * collect button to the collected state. A failed add changes nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectAddCallback implements CollectManager2.AddCollectTask.AddCollectListener {
    final TiaomanNewDetailActivity activity;
    final AppContext context;
    final BookCacheEntry collectInfo;
    final int chapterIndex;
    CollectAddCallback(TiaomanNewDetailActivity activity,
                       AppContext context, BookCacheEntry info, int idx) {
        this.activity = activity;
        this.context = context;
        collectInfo = info;
        chapterIndex = idx;
    }

    @Override
    public void onAdded(int position, int activityId) {
        CollectManager2.saveCollectLocal(context, collectInfo, chapterIndex, true);
        activity.updateCollectButton(true);
    }

    @Override
    public void onAddFailed(int position, int bookId) {
    }
}
