/*
 * Switches the chapter list between the two orders named on the sort button. Each click swaps the
 * label and its right-hand icon, reverses the activity's chapter list in place, redraws the
 * adapter and scrolls back to the current chapter.
 */
package cn.qualelor.cartoon.tiaoman;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.qualelor.cartoon.R;

import java.util.Collections;

/** 排序按钮点击监听器 */
class ChapterSortClickListener implements View.OnClickListener {
    final TiaomanChapterActivity activity;

    ChapterSortClickListener(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label text is the only sort state. It must be exactly one of the two strings; any
        // other text skips both branches and only scrolls.
        if (activity.sortButton.getText().equals("倒序")) {
            activity.sortButton.setText("正序");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.strip_chapter_sort_positive);
            // setCompoundDrawables needs explicit bounds, so the drawable is first sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.sortButton.setCompoundDrawables(null, null, drawable, null);
            if (activity.chapterList != null) {
                Collections.reverse(activity.chapterList);
            }
            activity.chapterAdapter.notifyDataSetChanged();
        } else if (activity.sortButton.getText().equals("正序")) {
            activity.sortButton.setText("倒序");
            Drawable drawable = activity.getResources().getDrawable(R.drawable.strip_chapter_sort_inverted);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            activity.sortButton.setCompoundDrawables(null, null, drawable, null);
            if (activity.chapterList != null) {
                Collections.reverse(activity.chapterList);
            }
            activity.chapterAdapter.notifyDataSetChanged();
        }
        activity.scrollToCurrent();
    }
}
