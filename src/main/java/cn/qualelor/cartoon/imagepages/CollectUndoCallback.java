/*
 * Handles the reply to a collection delete. Once the delete succeeds, it removes the local
 * collection record and shows both collect controls as not collected. A failed delete is ignored.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectUndoCallback implements
        CollectManager2.DeleteCollectTask.DeleteCollectListener {
    final ImagePagerActivity activity;
    final int bookId;

    CollectUndoCallback(ImagePagerActivity activity, int bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void onDeleted(int status, int flag) {
        // The activity's bookId and this callback's bookId are both handed to the local removal.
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
