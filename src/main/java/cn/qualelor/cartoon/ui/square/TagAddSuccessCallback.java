/*
 * Success callback for praising an existing tag from TagItemClickListener. It reads the activity,
 * the tag index and both views through that listener and keeps no copies of its own.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.Map;

class TagAddSuccessCallback implements BaseRequestTask.RequestCallback {
    final TagItemClickListener listener;

    TagAddSuccessCallback(TagItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object resObj, Map<String, Object> inParams, Map<String, File> inFiles) {
        // The shown count is the cached count plus one, e.g. a stored count of 4 displays (5); the
        // workTags entry itself is not changed.
        int c = this.listener.activity.workTags.get(this.listener.index).getCount() + 1;
        this.listener.nameView.setText(this.listener.activity.workTags.get(this.listener.index).getTag_name());
        this.listener.countView.setText("(" + c + ")");
        // commentPage becomes 1, so TagItemClickListener sends no further praise until
        // TagDeleteResultCallback resets it to 0.
        this.listener.activity.commentPage = 1;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> inParams, Map<String, File> inFiles) {
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> inParams, Map<String, File> inFiles) {
    }
}
