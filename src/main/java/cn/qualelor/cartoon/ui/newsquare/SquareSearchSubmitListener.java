/*
 * Handles a typed search submission in SquareSearchActivity: it logs the custom-word event, hides
 * the keyboard and searches the text with the flags false, then true.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.sortlist.ClearTextHelper;

import java.util.HashMap;

class SquareSearchSubmitListener implements ClearTextHelper.SearchListener {

    final SquareSearchActivity activity;

    SquareSearchSubmitListener(SquareSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSearch(String text) {
        HashMap<String, String> param = new HashMap<>();
        param.put("圈子搜索自然搜索", "圈子搜索自然搜索");
        EventSender.trackEvent(activity.mThis, param, "event_plaza_search_custom_word_pv",
                "event_plaza_search_custom_word_uv", 283);
        activity.hideKeyboard();
        activity.doSearch(text, false,true);
        // Returns true for every submission.
        return true;
    }
}
