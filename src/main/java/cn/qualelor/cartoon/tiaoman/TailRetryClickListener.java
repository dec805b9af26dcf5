/*
 * Routes a click straight to the adapter's onPraiseClick, with no login or listener check.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TailRetryClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailRetryClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        owner.onPraiseClick();
    }
}
