/*
 * Holds the rednecks rank activity for a row click handler that takes no action on a tap.
 */
package cn.qualelor.cartoon.ui.rank;

import android.view.View;
import android.widget.AdapterView;

/**
 * 土豪榜项点击事件
 */
class RednecksItemClickListener implements AdapterView.OnItemClickListener {
    final RednecksRankActivity activity;

    RednecksItemClickListener(RednecksRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
