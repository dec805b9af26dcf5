/*
 * On click, calls the page listener's onNextChapter and then onCommentMore, in that order; the
 * click is ignored when no listener is set.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FooterSecondActionListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    FooterSecondActionListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onClick(View v) {
        if (footer.pageListener != null) {
            footer.pageListener.onNextChapter();
            footer.pageListener.onCommentMore();
        }
    }
}
