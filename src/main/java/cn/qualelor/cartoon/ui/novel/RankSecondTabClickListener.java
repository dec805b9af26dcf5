/*
 * On click, selects tab 1, the second tab, of the rank detail activity.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class RankSecondTabClickListener implements View.OnClickListener {
    final NovelRankDetailActivity activity;

    RankSecondTabClickListener(NovelRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
