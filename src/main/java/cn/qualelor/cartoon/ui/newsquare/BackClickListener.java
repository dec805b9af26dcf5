/*
 * Back-button handler for ChongQuanListActivity: it runs the activity's saveResult and then
 * finishes it, in that order.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChongQuanListActivity activity;

    BackClickListener(ChongQuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveResult();
        activity.finish();
    }

}
