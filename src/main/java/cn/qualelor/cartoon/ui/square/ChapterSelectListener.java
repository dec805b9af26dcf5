/*
 * Responds to a chapter tap on the material detail screen. It highlights the chapter, rebuilds the
 * grid adapter for that chapter, loads the chapter summary and installs a grid click listener
 * bound to the chapter position.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.adapter.ChapterAdapter3;
import cn.qualelor.cartoon.adapter.MaterialDetailAdapter;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;

class ChapterSelectListener implements ChapterAdapter3.OnChapterClickListener {
    final ColleaguesMaterialDetailActivity activity;

    ChapterSelectListener(ColleaguesMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChapterClick(int position, View view, CartoonBookChapterInfo info) {
        // Choosing a chapter resets sortDescending to false.
        activity.sortDescending = false;
        activity.chapterAdapter.setSelectedPosition(position);
        activity.chapterAdapter.notifyDataSetChanged();

        // 重新设置与该章节关联的作品数据集
        activity.gridAdapter = null;
        // A fresh adapter is built on each tap with the tapped position, and the activity's
        // checkedMap is shared across rebuilds.
        activity.gridAdapter = new MaterialDetailAdapter(
                activity, activity.sourceUrl, activity.chapterItems, position, activity.checkedMap);
        System.gc();
        activity.gridView.setAdapter(activity.gridAdapter);

        // 读取章节简介信息
        if (activity.sourceUrl != null) {
            // The summary is fetched only when a source URL is present; position indexes chapters,
            // so it must lie within that list.
            CartoonBookChapterInfo curChapter = activity.chapters.get(position);
            activity.loadChapterSummary(curChapter.getCid());
        }
        // The new listener receives this callback and the tapped position, so grid clicks are tied
        // to the chapter chosen here.
        activity.gridView.setOnItemClickListener(new CommentItemClickListener(this, position));
    }
}
