/*
 * Runs after chapters are bought in the pay-read dialog. Each bought id is marked with the
 * unlocked lock type in the activity's chapter list, the list is redrawn, downloading restarts and
 * pay info reloads.
 */
package cn.qualelor.cartoon.tiaoman;

import java.util.ArrayList;

import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;

class ChapterLockCallback implements PayReadDialog.ChapterBoughtListener {
    final TiaomanDownloadActivity activity;
    ChapterLockCallback(TiaomanDownloadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onChaptersBought(ArrayList<Integer> ids) {
        this.activity.postRefreshMessage();
        for (int i = 0; i < ids.size(); i++) {
            int cid = ids.get(i);
            // Scans the whole list for each bought id, so the cost is ids times chapters. Every
            // chapter whose cid matches is updated, not just the first.
            for (int j = 0; j < this.activity.chapters.size(); j++) {
                if (this.activity.chapters.get(j).getCid() == cid) {
                    this.activity.chapters.get(j).setLock_type(AppConstants.VALUE_1_O);
                }
            }

        }
        this.activity.adapter.notifyDataSetChanged();

        this.activity.downloadChapters();

        this.activity.loadPayInfo();
    }
}
