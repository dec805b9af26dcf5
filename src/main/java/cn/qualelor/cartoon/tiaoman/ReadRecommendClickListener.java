/*
 * On click, asks footer.rankingLoader to load the book detail for footer.chapterId, and skips the
 * call when no loader is set.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class ReadRecommendClickListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    ReadRecommendClickListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onClick(View v) {

        if (footer.rankingLoader != null)
            footer.rankingLoader.loadBookDetail(footer.chapterId);

    }
}
