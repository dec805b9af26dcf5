/*
 * After chapters are bought through the pay-to-read dialog, posts a refresh event. If the first
 * bought cid matches the selected chapter, it marks that chapter unlocked, refreshes the list and
 * opens the chapter at the stored chapter position.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.ArrayList;

class ChapterUnlockListener implements PayReadDialog.ChapterBoughtListener {
    final BookChapterActivity activity;

    ChapterUnlockListener(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChaptersBought(ArrayList<Integer> cids) {
        this.activity.postRefreshEvent();
        // Only the first cid is compared, so the list must hold at least one entry; other cids in
        // it are not marked here.
        int cid = ((Integer) cids.get(0)).intValue();
        if (cid == ((CartoonBookChapterInfo) this.activity.getChapterList().get(this.activity.selectedCount)).getCid()) {
            Toast.makeText(this.activity, "解锁成功", 0).show();
            ((CartoonBookChapterInfo) this.activity.getChapterList().get(this.activity.selectedCount)).setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
            this.activity.chapterAdapter.notifyDataSetChanged();
            this.activity.onChapterClick(this.activity.bookId, cid, this.activity.chapterPosition);
        }
    }
}
