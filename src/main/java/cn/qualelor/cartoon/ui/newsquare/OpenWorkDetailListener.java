/*
 * Opens the card detail screen for the current work. It passes the activity's workId as work_id
 * and sets show_circle to true.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;
import android.view.View;

/**
 * 打开作品详情监听
 */

class OpenWorkDetailListener implements View.OnClickListener {
    final CardCommentDetailActivity activity;

    OpenWorkDetailListener(CardCommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,CardDetailActivity.class);
        intent.putExtra("work_id", activity.workId);
        intent.putExtra("show_circle", true);
        activity.startActivity(intent);
    }
}
