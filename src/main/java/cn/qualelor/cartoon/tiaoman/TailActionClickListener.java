/*
 * Sends a click on this tail-page view to the page listener's onScore, doing nothing when no
 * listener is set.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TailActionClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailActionClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.pageListener != null) owner.pageListener.onScore();
    }
}
