/*
 * Replaces the activity's hot-word list with the loaded entries and redraws them. The list is
 * cleared before adding, so words never pile up across loads, and the version argument is not
 * used.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.model.NamedItem;
import cn.qualelor.cartoon.request.CategoryListRequest;

import java.util.List;

class HotWordsLoadListener implements CategoryListRequest.CategoryListCallback {
    final SearchContentActivity activity;

    HotWordsLoadListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int version, List<NamedItem> categoryEntities) {
        activity.hotKeys.clear();
        activity.hotKeys.addAll(categoryEntities);
        activity.showHotKeys();
    }
}
