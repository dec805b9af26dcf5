/*
 * Turns a picked search suggestion into a search. It logs the proposal-word event on both
 * analytics channels and hides the keyboard. It then passes NovelSearchParams to the activity's
 * search method, with SEARCH_MODE_NONE, the suggestion text and clicked set.
 */
package cn.qualelor.cartoon.ui.novel;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.sortlist.NetSearchHelper;

class ProposalWordListener implements NetSearchHelper.SuggestionSelectListener {
    final NovelSearchContentActivity activity;

    ProposalWordListener(NovelSearchContentActivity novelSearchContentActivity) {
        this.activity = novelSearchContentActivity;
    }

    @Override
    public boolean onSuggestionSelected(String name) {
        MobclickAgent.onEvent(this.activity, "event_search_novel_proposal_word");
        EventSender.trackUmsEvent(this.activity, "event_search_novel_proposal_word", 0, null);
        this.activity.hideKeyboard();
        NovelSearchResultActivity.NovelSearchParams searchParams = new NovelSearchResultActivity.NovelSearchParams();
        searchParams.searchType = SearchPopupController.SEARCH_MODE_NONE;
        searchParams.keyword = name;
        searchParams.clicked = true;
        this.activity.search(searchParams, true);
        // Returns false after starting the search, where CustomWordSubmitListener returns true
        // after the same steps.
        return false;
    }
}
