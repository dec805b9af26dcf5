/*
 * Click handler that closes the given WaterMarkActivity by calling its finish method.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class WaterMarkFinishListener implements View.OnClickListener {
    final WaterMarkActivity activity;

    WaterMarkFinishListener(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
