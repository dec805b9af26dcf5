/*
 * Closes NoticeActivity through finish on any click, returning to the screen beneath it.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class NoticeBackClickListener implements View.OnClickListener {
    final NoticeActivity activity;

    NoticeBackClickListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
