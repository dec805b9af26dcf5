/*
 * Opens a classify-mode search for a tapped book label, if the activity's posting gate allows it.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class NovelLabelClickListener2 implements AdapterView.OnItemClickListener {
    final NovelDetailActivity activity;

    NovelLabelClickListener2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!activity.dataHelper.tryPost(activity.activity)) {
            return;
        }
        // position is used directly as an index into labelList.
        NovelDetailInfo.NovelDetailLabel label = activity.labelList.get(position);
        NovelSearchResultActivity.NovelSearchParams params = new NovelSearchResultActivity.NovelSearchParams();
        // The label id becomes the category and its name becomes the keyword; source and label are
        // both set to 1.
        params.categoryId = label.getLabel_id();
        params.keyword = label.getLabelname();
        params.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
        params.source = 1;
        params.label = 1;
        // The false flag is passed through to openSearchCategory unchanged.
        activity.openSearchCategory(activity, params, false);
    }
}
