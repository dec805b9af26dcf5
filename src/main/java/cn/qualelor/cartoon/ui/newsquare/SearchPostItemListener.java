/*
 * Opens SquareCircleDetailActivity for a tapped circle result with request code 2000, after saving
 * the position so the fragment's onActivityResult can update that row's joined state; out-of-range
 * positions are ignored.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.callback.IndexListener;

class SearchPostItemListener implements IndexListener{
    final SearchPostFragment activity;
    SearchPostItemListener(SearchPostFragment activity){
        this.activity=activity;
    }
    @Override
    public void onSelected(int position) {
        if (activity.posts != null && activity.posts.size() > position) {
            activity.position=position;
            Intent intent = new Intent(activity.getActivity(), SquareCircleDetailActivity.class);
            intent.putExtra("circleId", activity.posts.get(position).getId());
            intent.putExtra("isFocus", true);
            activity.startActivityForResult(intent, 2000);
        }
    }
}
