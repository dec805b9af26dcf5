/*
 * Handles a typed search submitted from the novel search box. It logs the custom-word event to
 * both analytics channels, hides the keyboard and passes a fresh NovelSearchParams to the
 * activity's search method.
 */
package cn.qualelor.cartoon.ui.novel;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class CustomWordSubmitListener implements ClearTextHelper.SearchListener {
    final NovelSearchContentActivity activity;

    CustomWordSubmitListener(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public boolean onSearch(String keyword) {
        MobclickAgent.onEvent(this.activity, "event_search_novel_custom_word");
        EventSender.trackUmsEvent(this.activity, "event_search_novel_custom_word", 0, null);
        this.activity.hideKeyboard();
        NovelSearchResultActivity.NovelSearchParams searchParams = new NovelSearchResultActivity.NovelSearchParams();
        searchParams.searchType = SearchPopupController.SEARCH_MODE_NONE;
        searchParams.keyword = keyword;
        searchParams.clicked = true;
        // SEARCH_MODE_NONE with clicked set marks a direct user search. The method returns true
        // after starting it, where ProposalWordListener returns false after the same steps.
        this.activity.search(searchParams, true);
        return true;
    }
}
