/*
 * Handles a tap on a recommended theme of the work tab. It saves the theme's title as a keyword
 * and refreshes the work history. It then opens SquareThemeActivity with the theme's id, title and
 * image.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.SquareNewHotAdapter;

/**
 * Item click listener for work theme recommendations.
 */
class ThemeItemClickListener2 implements SquareNewHotAdapter.OnItemClickListener {
    final SquareSearchMainActivity activity;

    ThemeItemClickListener2(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 记录搜索的内容
        activity.saveKeyword(activity.workRecommendThemes.get(position).title, activity.currentTab);

        activity.refreshWorkHistory();
        Intent intent = new Intent(activity, SquareThemeActivity.class);
        intent.putExtra("id", activity.workRecommendThemes.get(position).id);
        intent.putExtra("name", activity.workRecommendThemes.get(position).title);
        // The image is lastWorkKeywordV, the cdn stored by ThemeLoadCallback2 for tab 1, followed
        // by this theme's thumb.
        intent.putExtra("image",
                activity.lastWorkKeywordV + activity.workRecommendThemes.get(position).thumb);
        activity.startActivity(intent);
    }
}
