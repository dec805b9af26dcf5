/*
 * Passes the adapter's current adInfo to the page listener's onAdClick on click; nothing happens
 * without a listener.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TailItemClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailItemClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.pageListener != null) owner.pageListener.onAdClick(owner.adInfo);
    }
}
