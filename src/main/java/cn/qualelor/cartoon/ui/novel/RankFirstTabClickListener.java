/*
 * On click, selects tab 0 of the rank detail activity.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class RankFirstTabClickListener implements View.OnClickListener {
    final NovelRankDetailActivity activity;

    RankFirstTabClickListener(NovelRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
    }
}
