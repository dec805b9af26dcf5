/*
 * Finishes removing the book from the collection. After a confirmed delete it drops the local
 * record and resets both the portrait and landscape collect controls to the uncollected state. A
 * failed delete changes nothing.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectRemoveCallback implements
        CollectManager2.DeleteCollectTask.DeleteCollectListener {
    final ImagePagerActivity activity;
    final int bookId;

    CollectRemoveCallback(ImagePagerActivity activity, int bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onDeleted(int status, int flag) {
        // Both the activity's bookId and the id given to this callback are passed to the local
        // removal.
        CollectManager2.removeCollectLocal(
                activity.appContext,
                activity.bookId, this.bookId, true);
        activity.collectText.setText("收藏");
        activity.collectTextLandscape.setText("收藏");
        activity.collectCheck.setChecked(false);
        activity.collectCheckLandscape.setChecked(false);
    }

    @Override
    public void onDeleteFailed(int status, int flag) {
    }
}
