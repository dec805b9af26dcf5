/*
 * Reacts to chapters bought through the unlock dialog: it shows a success toast, marks the chapter
 * at chapterPos unlocked, refreshes the adapter and opens the reader at the first bought chapter
 * id.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.dialog.PayReadDialog;
import cn.qualelor.cartoon.helper.AppConstants;

import java.util.ArrayList;

class UnlockDialogCallback implements PayReadDialog.ChapterBoughtListener {
    final TiaomanDetailFragment detailFragment;

    UnlockDialogCallback(TiaomanDetailFragment df) {
        detailFragment = df;
    }

    @Override
    public void onChaptersBought(ArrayList<Integer> chapterIds) {
        // The list must hold at least one id; an empty list throws before anything is updated.
        int bought = chapterIds.get(0).intValue();
        Toast.makeText(detailFragment.getActivity(), "解锁成功", Toast.LENGTH_SHORT).show();
        ((CartoonBookChapterInfo) detailFragment.chapterList.get(detailFragment.chapterPos)).setLock_type(AppConstants.LOCK_TYPE_UNLOCKED);
        detailFragment.detailAdapter.notifyDataSetChanged();
        detailFragment.openReader(detailFragment.bookId, bought, detailFragment.selectedCount);
    }
}
