/*
 * Once chapters are bought on the download screen, marks unlocked every chapter from
 * getChapterListCopy whose cid is among the bought cids. It then refreshes the adapter, adds
 * download tasks and requests pay info again.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.ArrayList;
import java.util.List;

class DownloadUnlockListener implements PayReadDialog.ChapterBoughtListener {
    final BookDownSelectActivity activity;

    DownloadUnlockListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChaptersBought(ArrayList<Integer> cids) {
        List<CartoonBookChapterInfo> chapters = this.activity.getChapterListCopy();
        int i = 0;
        // The nested scan costs cids times chapters. A duplicate cid just unlocks the same row
        // again, and an empty list goes straight to the refresh.
        while (i < cids.size()) {
            int cid = ((Integer) cids.get(i)).intValue();
            for (int j = 0; j < chapters.size(); j++) {
                if (((CartoonBookChapterInfo) chapters.get(j)).getCid() == cid) {
                    ((CartoonBookChapterInfo) chapters.get(j)).setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
                }
            }
            i++;
        }
        this.activity.chapterAdapter.notifyDataSetChanged();
        this.activity.addDownTask();
        this.activity.requestPayInfo();
    }
}
