/*
 * On click, calls onNextChapter followed by onRefresh on the page listener, in that order; both
 * calls are skipped when no listener is set.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FooterThirdActionListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    FooterThirdActionListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onClick(View v) {
        if (footer.pageListener != null) {
            footer.pageListener.onNextChapter();
            footer.pageListener.onRefresh();
        }
    }
}
