/*
 * Saves the province from an IP location lookup into the activity's city field. The ip, country
 * and city values are ignored, and a failed lookup leaves city unchanged.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.IpLocationTask;

class DetailUrlCallback implements IpLocationTask.IpLocationListener {
    final SquareDetailNewActivity activity;

    DetailUrlCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String ip, String country, String province, String city) {
        activity.city = province;
    }

    @Override
    public void onError() {
    }
}
