/*
 * Receives the result of adding a book to the collection and brings the activity's collected flag
 * and collect button in line with it. Only a successful add also saves the entry locally.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * 添加收藏回调
 */
class CollectAddListener implements CollectManager2.AddCollectTask.AddCollectListener {
    final ReadFinishdActivity activity;
    final AppContext context;
    /**
     * collectItem and position are passed to saveCollectLocal once the add succeeds.
     */
    final BookCacheEntry collectItem;
    final int position;

    CollectAddListener(ReadFinishdActivity activity, AppContext context, BookCacheEntry collectItem, int position) {
        this.activity = activity;
        this.context = context;
        this.collectItem = collectItem;
        this.position = position;
    }

    @Override
    public void onAdded(int status, int collectionId) {
        // isCollected is set before the local save and before updateCollectState, so the refresh
        // reads the new value.
        activity.isCollected = true;
        CollectManager2.saveCollectLocal(context, collectItem, position, true);
        activity.updateCollectState();
    }

    @Override
    public void onAddFailed(int status, int errorCode) {
        activity.isCollected = false;
        activity.updateCollectState();
    }
}
