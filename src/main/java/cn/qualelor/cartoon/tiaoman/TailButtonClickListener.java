/*
 * Sends a click to the page listener's onBackPressed; the click is ignored while the adapter has
 * no page listener.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TailButtonClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailButtonClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.pageListener != null) owner.pageListener.onBackPressed();
    }
}
