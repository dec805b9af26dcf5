/*
 * Runs after chapters are bought through the pay-read dialog. It shows a toast, marks the row at
 * spareCounter unlocked, refreshes the list and opens the reader at spareIndex with the first
 * bought chapter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.ArrayList;

/** 解锁成功监听器 */
class UnlockSuccessCallback implements PayReadDialog.ChapterBoughtListener {
    final TiaomanChapterActivity activity;

    UnlockSuccessCallback(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChaptersBought(ArrayList<Integer> cids) {
        // Only the first cid is used; an empty list throws before the toast or any other step
        // runs.
        int cid = cids.get(0);
        Toast.makeText(activity.mThis, "解锁成功", Toast.LENGTH_SHORT).show();

        CartoonBookChapterInfo chapterInfo = activity.chapterList.get(activity.spareCounter);
        chapterInfo.setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
        activity.chapterAdapter.notifyDataSetChanged();

        activity.startReader(activity.bookId, cid, activity.spareIndex);
    }
}
