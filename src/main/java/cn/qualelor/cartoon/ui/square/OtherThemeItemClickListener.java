/*
 * Handles a tap on a recommended theme of the theme tab. It saves the theme's title as a keyword
 * and refreshes the theme history. It then opens SquareThemeActivity with the theme's id, title
 * and image.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.SquareNewHotAdapter;

/**
 * Item click listener for theme recommendations.
 */
class OtherThemeItemClickListener implements SquareNewHotAdapter.OnItemClickListener {
    final SquareSearchMainActivity activity;

    OtherThemeItemClickListener(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // 记录搜索的内容
        activity.saveKeyword(activity.themeRecommendThemes.get(position).title, activity.currentTab);

        activity.refreshThemeHistory();
        Intent intent = new Intent(activity, SquareThemeActivity.class);
        intent.putExtra("id", activity.themeRecommendThemes.get(position).id);
        intent.putExtra("name", activity.themeRecommendThemes.get(position).title);
        // The image is lastThemeKeywordW, stored by ThemeLoadCallback2 from the cdn of the last
        // theme-tab load, followed by this theme's thumb. The result is a cdn prefix plus thumb
        // path.
        intent.putExtra("image", activity.lastThemeKeywordW
                + activity.themeRecommendThemes.get(position).thumb);
        activity.startActivity(intent);
    }
}
