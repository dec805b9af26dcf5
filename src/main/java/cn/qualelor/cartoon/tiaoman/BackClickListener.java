/*
 * Closes the chapter screen on a back-button click by finishing the activity passed to the
 * constructor.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

/** 返回按钮点击监听器 */
class BackClickListener implements View.OnClickListener {
    final TiaomanChapterActivity activity;

    BackClickListener(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
