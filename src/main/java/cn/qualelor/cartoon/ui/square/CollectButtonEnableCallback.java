/*
 * Turns the collect button of SquareDetailNewActivity back on when the collect request reports
 * finish through onFinish.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class CollectButtonEnableCallback implements ApiRequest.OnFinishListener {
    final SquareDetailNewActivity activity;

    CollectButtonEnableCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.collectButton.setEnabled(true);
    }
}
