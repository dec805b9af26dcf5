/*
 * Opens SquareCircleDetailActivity for a result with request code 100 when a circle is picked in
 * ChongQuanListActivity's rank list; a zero id is ignored. It serves RankCircleAdapter's click
 * interface.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.RankCircleAdapter;

class CircleSelectListener implements RankCircleAdapter.OnCircleItemClickListener {
    final ChongQuanListActivity activity;

    CircleSelectListener(ChongQuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, int uid) {
        if (uid != 0) {
            Intent oIntent = new Intent(activity, SquareCircleDetailActivity.class);
            oIntent.putExtra("circleId", uid);

            activity.startActivityForResult(oIntent, 100);
        }
    }
}
