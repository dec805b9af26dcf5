/*
 * Toggles a chapter's selection in the download picker and keeps the activity's shared selection
 * state consistent: the selected flag, count, total size, the selected and locked chapter lists,
 * the bottom bar and the select-all label. A selectable chapter is added, and otherwise a chapter
 * already selected is removed. After either branch the adapter is refreshed, and the
 * start-download text color and the select-all state follow the new count.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;
import android.widget.Button;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ChapterAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

/**
 * Click handler for chapter list items.
 */
class BookDownItemClickListener implements ChapterAdapter.ChapterClickListener {

    private final BookDownSelectActivity activity;

    BookDownItemClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterClick(int position, View view, CartoonBookChapterInfo chapter) {
        Button downSelectButton = (Button) view;
        if (chapter.isCanSelect()) {
            chapter.setSelect(1);
            activity.selectedCount++;
            activity.selectedSize += activity.getChapterSize(chapter);
            activity.updateBottomBar(true);
            downSelectButton.setSelected(true);
            activity.selectedChapters.add(chapter);
            if (activity.lockedChapters != null) {
                activity.lockedChapters.add(chapter);
            }
        } else {
            if (chapter.isSelect()) {
                chapter.setSelect(0);
                activity.selectedCount--;
                activity.selectedSize -= activity.getChapterSize(chapter);
                activity.updateBottomBar(activity.selectedSize > 0);
                downSelectButton.setSelected(false);
                activity.selectedChapters.remove(chapter);
                if (activity.lockedChapters != null) {
                    activity.lockedChapters.remove(chapter);
                }
            }
        }
        // A chapter that is neither selectable nor selected changes no counts, but the adapter and
        // labels are still refreshed.
        activity.refreshAdapter();

        if (activity.selectedCount > 0) {
            activity.startDownText.setTextColor(activity.getResources().getColor(R.color.update_txt_color));
            // Example: with 10 chapters listed, selecting the tenth makes the count equal the list
            // size, so allSelected becomes true and the label switches; deselecting any one
            // switches it back.
            if (activity.selectedCount == activity.chapterList.size()) {
                activity.allSelected = true;
                activity.selectAllText.setText("取消全选");
            } else {
                activity.allSelected = false;
                activity.selectAllText.setText("全选");
            }
        } else {
            activity.startDownText.setTextColor(activity.getResources().getColor(R.color.comment_txt_color));
            activity.allSelected = false;
            activity.selectAllText.setText("全选");
        }
    }
}
