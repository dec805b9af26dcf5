/*
 * After chapters are bought in the pay-read dialog, shows an unlocked toast and opens the reader
 * for owner.chapterInfo, but only when the first bought chapter number equals
 * owner.chapterCarNumber.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.dialog.PayReadDialog;

import java.util.ArrayList;

class UnlockResultCallback implements PayReadDialog.ChapterBoughtListener {

    final DownloadChapterFragment owner;

    UnlockResultCallback(DownloadChapterFragment dcf) {
        owner = dcf;
    }

    @Override
    public void onChaptersBought(ArrayList<Integer> boughtAry) {
        // Only the first entry is compared, and the list must not be empty, or get(0) throws.
        if (boughtAry.get(0) == owner.chapterCarNumber) {

            Toast.makeText(owner.getActivity(), "解锁成功", Toast.LENGTH_SHORT).show();
            TiaomanReadActivity.start(owner.chapterInfo.getBookid(), owner.chapterInfo.getCar_number(), 0, true, owner.getContext(), owner.chapterInfo.getTitle(), owner.pageName + owner.chapterInfo.getThumb_rank(), null,true);

        }


    }
}
