/*
 * Reacts to a tap on a chapter row in BookChapterActivity. It reports the click, turns the row
 * position into a one-based chapter index that depends on the sort direction, and stores both on
 * the activity. Online it loads the chapter info; offline it opens the chapter only when the
 * download record holds a normal task for its cid.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.adapter.ChapterListAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterItemClickListener implements ChapterListAdapter.OnChapterClickListener {
    final BookChapterActivity activity;

    ChapterItemClickListener(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterClick(int position, View v, CartoonBookChapterInfo bean) {
        int index;
        AppSettings.reportWorkChapterClick(this.activity.mThis);
        // When sortAscending is true the index counts from the end: with 10 chapters, row 0 gives
        // 10 and row 9 gives 1. Otherwise row 0 gives 1.
        if (this.activity.sortAscending) {
            index = this.activity.getChapterList().size() - position;
        } else {
            index = position + 1;
        }
        System.out.println("index----- " + index);
        this.activity.selectedCount = position;
        this.activity.chapterPosition = index;
        if (this.activity.appContext.isNetworkConnected()) {
            this.activity.loadChapterInfo(bean, index);
        } else {
            if (this.activity.downloadRecord.containsNormalTask(bean.getCid())) {
                this.activity.onChapterClick(this.activity.bookId, bean.getCid(), this.activity.selectedCount);
            }
            Toast.makeText(this.activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e", Toast.LENGTH_SHORT).show();
        }
        this.activity.needRefresh = true;
    }
}
