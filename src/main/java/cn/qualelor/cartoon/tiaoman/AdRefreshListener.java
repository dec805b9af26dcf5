/*
 * Receives each new ad from the rotating ad widget and stores it on the reading activity. If the
 * image adapter exists, it also passes the ad to the adapter with the current chapter id and
 * redraws the list. In every case it then records the ad click.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.AdInfo;
import cn.qualelor.cartoon.widget.AdShowForever;

class AdRefreshListener implements AdShowForever.AdShowForeverListener {
    final TiaomanReadActivity activity;

    AdRefreshListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refershAdImg(AdInfo adinfo) {
        // Kept on the activity whether or not the adapter exists yet.
        activity.pendingAdInfo = adinfo;
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setAdInfo(adinfo);
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            activity.imageAdapter.notifyDataSetChanged();
        }
        activity.recordAdClick(adinfo);
    }
}
