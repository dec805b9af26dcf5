/*
 * Calls the page listener's onAuthorClick on click, without the analytics event that the reward
 * button sends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

class TailRewardOnlyClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailRewardOnlyClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.pageListener != null) owner.pageListener.onAuthorClick();
    }
}
