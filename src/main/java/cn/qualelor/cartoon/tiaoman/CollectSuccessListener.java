/*
 * Callback for adding a book to the collection. On success it saves the collection locally with
 * the collect id the server returned, shows a success toast, closes the collect popup if it is
 * open and reports an analytics event. A failed add is ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

class CollectSuccessListener implements CollectManager2.AddCollectTask.AddCollectListener {

    final BookCacheEntry collectBook;
    final TiaomanReadActivity activity;

    CollectSuccessListener(TiaomanReadActivity activity, BookCacheEntry collectBook) {
        this.activity = activity;
        this.collectBook = collectBook;
    }

    @Override
    public void onAdded(int type, int collectCid) {
        // Saves the entry passed in at construction, not one read from the activity at this point.
        CollectManager2.saveCollectLocal(activity.appContext2, collectBook, collectCid, true);
        Toast.makeText(activity, "收藏成功", Toast.LENGTH_SHORT).show();
        if (activity.collectPopup != null && activity.collectPopup.isShowing()) activity.collectPopup.dismiss();
        if (activity.eventReporter != null) {
            activity.eventReporter.reportEvent("条漫阅读器->收藏", 408);
        }
    }

    @Override
    public void onAddFailed(int type, int collectCid) {
        // ignored 
    }
}
