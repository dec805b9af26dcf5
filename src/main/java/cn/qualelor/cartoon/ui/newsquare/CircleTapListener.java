/*
 * Opens SquareCircleDetailActivity for a result with request code 100 when a rank entry with a
 * non-zero circle id is tapped in ChongQuanListActivity. Unlike CircleItemClickListener, it sends
 * no needRefresh extra and logs no event.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleRankListAdapter;

class CircleTapListener implements CircleRankListAdapter.OnRankClickListener {
    final ChongQuanListActivity activity;

    CircleTapListener(ChongQuanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRankClick(int position, int circleUserId) {
        if (circleUserId != 0) {
            Intent oIntent = new Intent(activity, SquareCircleDetailActivity.class);
            oIntent.putExtra("circleId", circleUserId);

            activity.startActivityForResult(oIntent, 100);
        }
    }
}
