/*
 * Opens the detail screen for a tapped row in a popular rank section:
 * CartoonApiUtils.openBookDetail for view type 0 and openTiaomanDetail for any other view type,
 * using the activity's mThis as the context.
 */
package cn.qualelor.cartoon.ui.rank;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

/**
 * 排行榜项点击
 */
class PopularItemClickListener implements AdapterView.OnItemClickListener {
    final PopularRankActivity activity;
    final PopularRankActivity.PopularRankSection section;

    PopularItemClickListener(PopularRankActivity activity, PopularRankActivity.PopularRankSection section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is taken as an index into the section's items, the same list its adapter is
        // notified about when data arrives.
        CartoonBookDetailInfo cartoon = section.items.get(position);
        if (cartoon.getView_type()==0){
            CartoonApiUtils.openBookDetail(activity.mThis, cartoon.getId(),cartoon);
        }else {
            CartoonApiUtils.openTiaomanDetail(activity.mThis, cartoon.getId(), cartoon);
        }
    }
}
