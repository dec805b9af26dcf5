/*
 * Appends loaded search history to the historyItems of ZpCommunitySearchActivity and refreshes the
 * history adapter; text callbacks are ignored.
 */
package cn.qualelor.cartoon.ui.newsquare;

import java.util.List;

import cn.qualelor.cartoon.callback.StringListListener;

class ZpCommunityDataListener implements StringListListener {

    final ZpCommunitySearchActivity activity;

    ZpCommunityDataListener(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onText(String text) {

    }

    @Override
    public void onList(List<?> data) {
        if (data != null) {
            // The list is cast unchecked to NamedItem and appended without clearing, so repeated
            // deliveries add up.
            activity.historyItems.addAll((List<cn.qualelor.cartoon.model.NamedItem>) data);
            activity.historyAdapter.notifyDataSetChanged();
        }
    }
}
