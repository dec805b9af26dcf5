/*
 * On click, selects tab 2, the third tab, of the rank detail activity.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class RankThirdTabClickListener implements View.OnClickListener {
    final NovelRankDetailActivity activity;

    RankThirdTabClickListener(NovelRankDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
