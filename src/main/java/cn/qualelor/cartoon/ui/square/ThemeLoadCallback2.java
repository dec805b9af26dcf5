/*
 * Fills a recommended theme list of SquareSearchMainActivity from a loaded SquareTheme. Tab 1
 * fills workRecommendThemes and its adapter; any other tab fills themeRecommendThemes. The theme's
 * cdn is kept in the activity for building image extras on tap, and in the adapter as its image
 * prefix.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareTheme;
import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Fills the recommended theme list of the given tab.
 */
class ThemeLoadCallback2 implements ApiRequest.OnSuccessListener {
    final SquareSearchMainActivity activity;
    final int tab;

    ThemeLoadCallback2(SquareSearchMainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onSuccess(Object data) {
        if (data != null) {
            SquareTheme theme = (SquareTheme) data;
            if (this.tab == 1) {
                // Missing or empty data leaves the current list, cdn and adapter prefix unchanged.
                if (theme.data != null && theme.data.size() > 0) {
                    activity.workRecommendThemes.clear();
                    activity.workRecommendThemes.addAll(theme.data);
                    // ThemeItemClickListener2 puts this value in front of a thumb, so it is
                    // updated together with the list it belongs to.
                    activity.lastWorkKeywordV = theme.cdn;
                    activity.workRecommendAdapter.setImagePrefix(theme.cdn);
                    activity.workRecommendAdapter.notifyDataSetChanged();
                }
            } else {
                if (theme.data != null && theme.data.size() > 0) {
                    activity.themeRecommendThemes.clear();
                    activity.themeRecommendThemes.addAll(theme.data);
                    activity.lastThemeKeywordW = theme.cdn;
                    activity.themeRecommendAdapter.setImagePrefix(theme.cdn);
                    activity.themeRecommendAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
