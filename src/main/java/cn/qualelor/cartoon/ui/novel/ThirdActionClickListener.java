/*
 * Click handler that asks the detail activity to show its share dialog.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class ThirdActionClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    ThirdActionClickListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showShareDialog();
    }
}
