/*
 * Forwards a click to footer.pageListener.onShare and does nothing when no page listener is
 * attached.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class FooterCallbackClickListener implements View.OnClickListener {

    final ChapterPagerAdapter footer;

    FooterCallbackClickListener(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onClick(View v) {
        if (footer.pageListener != null)
            footer.pageListener.onShare();
    }
}
