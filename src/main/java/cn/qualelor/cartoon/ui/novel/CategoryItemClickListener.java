/*
 * Opens a book when a NovelRankAdapter2 row is tapped, taking the book from
 * NovelRecommendFragment's rankList at the tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.adapter.NovelRankAdapter2;

/**
 * 列表项点击
 */
class CategoryItemClickListener implements NovelRankAdapter2.OnItemClickListener {
    final NovelRecommendFragment outer;

    CategoryItemClickListener(NovelRecommendFragment outer){
        this.outer = outer;
    }
    @Override
    public void onItemClick(View view, int position) {
        // The position is used directly as the rankList index, so rankList must match the
        // adapter's rows one to one.
        outer.openBook(outer.rankList.get(position));
    }
}
