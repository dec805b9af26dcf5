/*
 * Listens to the search popup for RankListMoreActivity and acts only on keyword changes, which
 * start a search through the activity's searchHelper; the back, search, result, cancel and cleared
 * events are ignored.
 */
package cn.qualelor.cartoon.ui.rank;

import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.home.SearchPopupController;

import java.util.List;

class RankListMoreDataHelperCallback implements SearchPopupController.SearchPopupListener {
    final RankListMoreActivity activity;

    RankListMoreDataHelperCallback(RankListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywordChanged(String keyword, boolean isNotCoded) {
        // The two fixed flags true and false go with the keyword, and isNotCoded is forwarded
        // unchanged from the popup.
        SearchPopupController.startSearch(activity.searchHelper, keyword, true, false, isNotCoded);
    }

    @Override
    public void onBackClick(View view) {

    }

    @Override
    public void onSearch(View view, String keyword) {

    }

    @Override
    public void onResult(List<CartoonBookDetailInfo> infos) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onResultCleared() {

    }

}
