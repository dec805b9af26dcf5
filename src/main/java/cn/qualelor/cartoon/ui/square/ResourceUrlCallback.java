/*
 * Saves the province from an IP location lookup into the activity's replyContent field. The other
 * lookup values are ignored, and a failed lookup changes nothing.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.IpLocationTask;

class ResourceUrlCallback implements IpLocationTask.IpLocationListener {
    final SquareCommentDetailsActivity activity;

    ResourceUrlCallback(SquareCommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String ip, String country, String province, String city) {
        activity.replyContent = province;
    }

    @Override
    public void onError() {
    }
}
