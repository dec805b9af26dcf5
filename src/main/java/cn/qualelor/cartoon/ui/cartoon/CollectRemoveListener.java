/*
 * Finishes removing the current book from the collection. After a successful remote delete, the
 * local record is removed and the button shows not collected.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectRemoveListener implements CollectManager2.DeleteCollectTask.DeleteCollectListener {
    final CartoonDetailsActivity activity;
    final int index;

    CollectRemoveListener(CartoonDetailsActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDeleteFailed(int bookid, int hitTime) {
        // The button keeps its state and takes taps again.
        activity.setCollected(activity.isCollected);
    }

    @Override
    public void onDeleted(int bookid, int hitTime) {
        // Removal uses the activity's current book id and the index captured at construction, not
        // the callback's bookid argument.
        CollectManager2.removeCollectLocal(activity.appContext, activity.bookInfo.getBookid(), this.index, true);
        activity.setCollected(false);
    }
}
