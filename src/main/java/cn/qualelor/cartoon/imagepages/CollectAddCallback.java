/*
 * Completes adding the book to the user's collection. On success it saves the entry locally with
 * the returned flag, closes the collect reminder dialog if it is showing, and marks both the
 * portrait and landscape collect controls as collected. A failed add leaves the UI unchanged.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectAddCallback implements
        CollectManager2.AddCollectTask.AddCollectListener {
    final ImagePagerActivity activity;
    /**
     * The entry that is persisted locally once the server confirms the add.
     */
    final BookCacheEntry collectInfo;

    CollectAddCallback(ImagePagerActivity activity, BookCacheEntry collectInfo) {
        this.activity = activity;
        this.collectInfo = collectInfo;
    }

    @Override
    public void onAdded(int status, int flag) {
        CollectManager2.saveCollectLocal(this.activity.appContext,
                collectInfo, flag, true);
        if (activity.collectRemindDialog != null
                && activity.collectRemindDialog.isShowing()) {
            activity.collectRemindDialog.dismiss();
        }
        activity.collectCheck.setChecked(true);
        activity.collectCheckLandscape.setChecked(true);
        activity.collectText.setText("已收藏");
        activity.collectTextLandscape.setText("已收藏");
    }

    @Override
    public void onAddFailed(int status, int flag) {
    }
}
