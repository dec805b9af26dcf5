/*
 * Click handler for a strip card's genre label. It logs slot index 1 and, if the click guard
 * allows, turns the label's class id and name into classification-mode search parameters and opens
 * the category search.
 */
package cn.qualelor.cartoon.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.qcbean.StripManLable;
import cn.qualelor.cartoon.ui.search.SearchResult;

class LabelClickListener implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    LabelClickListener(StripAdapter adapter, StripManInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.trackEvent(1, "条漫首页_模块_条漫标签");
        if (adapter.clickGuard.tryPost(adapter.context)) {
            StripManLable strip= info.getClass_label();
            SearchResult.SearchParams params = new SearchResult.SearchParams();
            params.category = strip.getClass_id();
            params.keyword = strip.getClass_name();
            params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
            params.from = 1;
            // The adapter's context is cast to FragmentActivity, so the adapter must be built with
            // such an activity.
            adapter.startCategorySearch((FragmentActivity) adapter.context, params, false);

        }
    }
}
