/*
 * Forwards a tap on a circle post to ZpCircleRetrieveActivity.openCardDetail with the post's id
 * and its list position.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.adapter.CirclePostAdapter;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class ZpCircleRetrieveItemListener implements CirclePostAdapter.OnItemClickListener {

    final ZpCircleRetrieveActivity activity;

    ZpCircleRetrieveItemListener(ZpCircleRetrieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, CircleDetailPostInfo postInfo) {
        activity.openCardDetail(postInfo.getId(), position);
    }
}
