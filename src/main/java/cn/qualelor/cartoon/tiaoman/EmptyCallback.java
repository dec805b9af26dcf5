/*
 * Finish listener that does nothing when a request completes; it only holds the activity it was
 * built with.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyCallback implements ApiRequest.OnFinishListener {
    final TiaomanReadActivity activity;

    EmptyCallback(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // ignored 
    }
}
