/*
 * Opens a tapped rank list row in the detail screen that fits it: openBookDetail for view type 0
 * and openTiaomanDetail for every other value, with the activity's mThis as the context.
 */
package cn.qualelor.cartoon.ui.rank;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

/**
 * Rank列表项点击
 */
class RankListItemClickListener implements AdapterView.OnItemClickListener{
    final RankListActivity activity;

    RankListItemClickListener(RankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is taken as an index into the activity's items list.
        CartoonBookDetailInfo cartoon = activity.items.get(position);
        if (cartoon.getView_type()==0){
            CartoonApiUtils.openBookDetail(activity.mThis, cartoon.getId(),cartoon);
        }else {
            CartoonApiUtils.openTiaomanDetail(activity.mThis, cartoon.getId(), cartoon);
        }
    }
}
