/*
 * Closes the recommend activity when its back view is clicked; nothing else is done here.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class RecommendBackClickListener implements View.OnClickListener {
    final NovelRecommendActivity activity;

    RecommendBackClickListener(NovelRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
