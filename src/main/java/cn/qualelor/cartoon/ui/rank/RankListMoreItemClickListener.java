/*
 * Opens a tapped row of RankListMoreActivity in the book detail screen for view type 0, or the
 * tiaoman detail screen otherwise, using the activity itself as the context.
 */
package cn.qualelor.cartoon.ui.rank;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

class RankListMoreItemClickListener implements AdapterView.OnItemClickListener{
    final RankListMoreActivity activity;

    RankListMoreItemClickListener(RankListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the activity's items list directly.
        CartoonBookDetailInfo cartoon = activity.items.get(position);

        if (cartoon.getView_type()==0){
            CartoonApiUtils.openBookDetail(activity, cartoon.getId(),cartoon);
        }else {
            CartoonApiUtils.openTiaomanDetail(activity, cartoon.getId(), cartoon);
        }
    }
}
