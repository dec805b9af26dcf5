/*
 * Click handler that asks the detail activity to open its download screen.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class SecondActionClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    SecondActionClickListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openDownload();
    }
}
