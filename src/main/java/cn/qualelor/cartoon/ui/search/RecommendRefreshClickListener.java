/*
 * When clicked, asks SearchResult for a new batch of recommendations; loadRecommendations decides
 * whether a request is actually sent.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

class RecommendRefreshClickListener implements android.view.View.OnClickListener {
    final SearchResult result;

    RecommendRefreshClickListener(SearchResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        result.loadRecommendations();
    }
}
