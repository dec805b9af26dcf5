/*
 * Increments the detail activity's NO_OFREQUEST counter in onFinish; NovelDetailRequest increments
 * the same counter.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;

class ReadCounterCallback implements ApiRequest.OnFinishListener {
    final NovelNewDetailActivity activity;

    ReadCounterCallback(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.NO_OFREQUEST++;
    }
}
