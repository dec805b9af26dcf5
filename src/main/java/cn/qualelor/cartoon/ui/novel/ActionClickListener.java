/*
 * Routes each click on its view to the owning detail activity's toggleCollect, keeping no state
 * beyond that activity reference.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final NovelNewDetailActivity activity;

    ActionClickListener(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleCollect();
    }
}
