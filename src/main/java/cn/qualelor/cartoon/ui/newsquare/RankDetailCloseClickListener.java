/*
 * Closes the rank detail screen. returnResult runs before finish, so anything it sets is already
 * in place when the activity ends.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

/** 关闭 */
class RankDetailCloseClickListener implements
        View.OnClickListener {

    private final ChongQuanRankDetialActivity activity;

    RankDetailCloseClickListener(ChongQuanRankDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnResult();
        activity.finish();
    }
}
