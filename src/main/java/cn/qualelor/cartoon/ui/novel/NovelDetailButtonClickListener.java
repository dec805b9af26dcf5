/*
 * Click handler for a button on the novel detail screen. It opens the reader through the
 * activity's openReader.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class NovelDetailButtonClickListener implements View.OnClickListener {
    final NovelNewDetailActivity activity;

    NovelDetailButtonClickListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openReader();
    }
}
