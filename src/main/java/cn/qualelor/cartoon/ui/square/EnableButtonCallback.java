/*
 * Finish listener that re-enables the collect button once the collect request reports finish, so
 * the button is usable again.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class EnableButtonCallback implements ApiRequest.OnFinishListener {
    final SquareDetailNewActivity activity;

    EnableButtonCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.collectButton.setEnabled(true);
    }
}
