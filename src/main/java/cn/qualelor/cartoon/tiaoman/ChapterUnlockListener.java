/*
 * Reacts to a completed chapter purchase from the pay-to-read dialog: it shows a success toast,
 * sets the current chapter in the cached book detail to lock type VALUE_3_O, and opens the reader
 * at the first bought chapter id.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.ArrayList;

class ChapterUnlockListener implements PayReadDialog.ChapterBoughtListener {
    final TiaomanNewDetailActivity activity;

    ChapterUnlockListener(TiaomanNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChaptersBought(ArrayList<Integer> cids) {
        // cids must hold at least one id, since ArrayList.get(0) throws on an empty list.
        int nextChapterId = cids.get(0);
        Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show();
        // 解锁
        if (activity.bookDetail != null && activity.bookDetail.getChapterList() != null && activity.chapterPos < activity.bookDetail.getChapterList().size() && activity.bookDetail.getChapterList().get(activity.chapterPos) != null) {
            activity.bookDetail.getChapterList().get(activity.chapterPos).setLock_type(AppConstants.VALUE_3_O);
        }
        activity.openReader(activity.bookId, nextChapterId, activity.pageIndex);
    }
}
