/*
 * Opens the detail page of a tapped search result.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class ResultItemClickListener implements AdapterView.OnItemClickListener {
    final NovelSearchResultActivity activity;

    ResultItemClickListener(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When getFrom() returns 1, open NovelNewDetailActivity instances are finished first, so
        // the new detail page does not stack on an older one.
        if (this.activity.getFrom() == 1) {
            ActivityStackManager.getInstance().finishActivities(NovelNewDetailActivity.class);
        }
        // The item is taken from the adapter by position, and its book id is sent as a string
        // together with the info object.
        NovelDetailInfo info = (NovelDetailInfo) this.activity.adapter.getItem(position);
        CartoonApiUtils.openNovelDetail(this.activity, "" + info.getBookid(), false, info);
    }
}
