/*
 * On click, tells the page listener to go to the next chapter and then to refresh, in that order;
 * without a listener the click is ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FooterFirstActionListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    FooterFirstActionListener(ChapterPagerAdapter cpa) {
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
