/*
 * Opens the detail screen for a tapped row of one fight rank section, choosing the screen by the
 * item's view type.
 */
package cn.qualelor.cartoon.ui.rank;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;

/**
 * 排行榜项点击
 */
class FightRankItemListener implements AdapterView.OnItemClickListener {
    final FightRankActivity activity;
    final FightRankActivity.FightRankSection section;

    FightRankItemListener(FightRankActivity activity, FightRankActivity.FightRankSection section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into this section's own items list, the list its adapter is
        // built from.
        CartoonBookDetailInfo cartoon = section.items.get(position);
        // View type 0 goes through CartoonApiUtils.openBookDetail; any other value starts
        // TiaomanNewDetailActivity directly, with the id under "bookid" and the whole item under
        // "info".
        if (cartoon.getView_type()==0){
            CartoonApiUtils.openBookDetail(activity.mThis, cartoon.getId(),cartoon);
        }else {
            Intent intent = new Intent(activity, TiaomanNewDetailActivity.class);
            intent.putExtra("bookid", cartoon.getId());
            intent.putExtra("info",cartoon);
            activity.startActivity(intent);
        }
    }
}
