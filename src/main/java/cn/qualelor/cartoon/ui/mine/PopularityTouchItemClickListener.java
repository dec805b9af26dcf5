/*
 * Opens the post detail screen for a tapped post and waits for its result.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class PopularityTouchItemClickListener implements CircleDetailPostAdapter2.OnItemActionListener {
    final PopularityTouchActivity activity;

    PopularityTouchItemClickListener(PopularityTouchActivity popularityTouchActivity) {
        this.activity = popularityTouchActivity;
    }

    @Override
    public void onItemAction(int position, CircleDetailPostInfo post) {
        if (post != null) {
            // Before leaving, the tapped position is stored in pageSize and the post's praise flag
            // in unusedCount, so both are on the activity when the result returns under request
            // code 600. A null post is ignored.
            this.activity.pageSize = position;
            this.activity.unusedCount = post.getIsPraise();
            Intent intent = new Intent(this.activity, CardDetailActivity.class);
            intent.putExtra("work_id", post.getId());
            intent.putExtra("position", position);
            intent.putExtra("show_circle", true);
            this.activity.startActivityForResult(intent, 600);
        }
    }
}
