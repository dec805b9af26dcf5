/*
 * Click handler that asks the detail activity to open its chapter list.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class FirstActionClickListener implements View.OnClickListener {
    final NovelDetailActivity activity;

    FirstActionClickListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openChapterList();
    }
}
