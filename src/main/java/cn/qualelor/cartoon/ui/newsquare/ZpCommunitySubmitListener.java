/*
 * Handles a typed search in ZpCommunitySearchActivity. It logs the custom-word event, then, for
 * non-empty trimmed text, stores the term in searchData, switches the screen through
 * updateSearchState and adds the term to the visible history if it is not already there.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.sortlist.ClearTextHelper;

import java.util.HashMap;

class ZpCommunitySubmitListener implements ClearTextHelper.SearchListener {

    final ZpCommunitySearchActivity activity;

    ZpCommunitySubmitListener(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSearch(String text) {
        HashMap<String, String> param = new HashMap<>();
        param.put("圈子搜索自然搜索", "圈子搜索自然搜索");
        EventSender.trackEvent(activity.mThis, param, "event_plaza_search_custom_word_pv",
                "event_plaza_search_custom_word_uv", 283);
        // The text is read from searchEdit, not from the callback argument, and trimmed, so input
        // of only spaces counts as empty.
        String txt = activity.searchEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(txt)) {
            activity.hideKeyboard();
            if (activity.searchData != null) {
                activity.searchData.addHistory(txt);
            }
            activity.updateSearchState(txt, false, false,true, false);
            if (activity.historyItems != null) {
                boolean exist = false;
                // Linear scan by name; e.g. searching a term already listed leaves historyItems
                // and the adapter unchanged.
                for (int index = 0; index < activity.historyItems.size(); index++) {
                    if (txt.equals(activity.historyItems.get(index).getName())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    activity.historyItems.add(new NamedItem(1, txt));
                    activity.historyAdapter.notifyDataSetChanged();
                }
                return true;
            }
        } else {
            AppUtils.showToast(activity, "搜索内容不能为空");
        }
        // Every path returns true, including the path that shows the empty-input toast.
        return true;
    }
}
