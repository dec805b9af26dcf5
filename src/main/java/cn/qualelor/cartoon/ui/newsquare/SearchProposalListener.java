/*
 * Runs a search when the user picks a suggestion in SquareSearchActivity, after logging a tracking
 * event and hiding the keyboard.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.sortlist.NetSearchHelper;

import java.util.HashMap;

class SearchProposalListener implements NetSearchHelper.SuggestionSelectListener {

    final SquareSearchActivity activity;

    SearchProposalListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelected(String text) {
        HashMap<String, String> param = new HashMap<>();
        param.put("圈子搜索建议", "圈子搜索建议");
        EventSender.trackEvent(activity.mThis, param, "event_plaza_search_proposal_pv",
                "event_plaza_search_proposal_uv", 280);
        activity.hideKeyboard();
        // The second flag is false here, while a history tap passes true.
        activity.doSearch(text, false, true);
        return false;
    }
}
