/*
 * Receives the result of removing a book from the collection. Both outcomes set isCollected to
 * false and refresh the collect button, but only a confirmed delete also removes the local record
 * for activity.bookId.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

/**
 * 收藏删除监听
 */
class CollectRemoveListener2 implements CollectManager2.DeleteCollectTask.DeleteCollectListener {
    final ReadFinishdActivity activity;
    final AppContext context;
    final int position;

    CollectRemoveListener2(ReadFinishdActivity activity, AppContext context, int position) {
        this.activity = activity;
        this.context = context;
        this.position = position;
    }

    @Override
    public void onDeleted(int status, int removedFlag) {
        activity.isCollected = false;
        CollectManager2.removeCollectLocal(context, activity.bookId, position, true);
        activity.updateCollectState();
    }

    @Override
    public void onDeleteFailed(int status, int errorCode) {
        // A failed delete still marks the book as not collected, the same as a success, without
        // touching the local record.
        activity.isCollected = false;
        activity.updateCollectState();
    }
}
