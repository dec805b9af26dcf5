/*
 * Closes the rank activity when its back view is clicked; nothing else is done here.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class RankBackClickListener implements View.OnClickListener {
    final NovelRankActivity activity;

    RankBackClickListener(NovelRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
