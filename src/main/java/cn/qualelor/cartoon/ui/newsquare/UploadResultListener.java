/*
 * Receives the upload outcome for PublishCardActivity through the UploadCallback that created it.
 * onUploaded records the post time, tracks the event, may show a toast, saves each label through
 * saveDraftText, and picks a loading-helper outcome by status before reloading user info. onFailed
 * reports failure, and onPrepared ends the screen with RESULT_OK.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.app.Activity;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.stats.ToggleState;
import cn.qualelor.cartoon.ui.helper.OssUploader;
import cn.qualelor.cartoon.helper.EventSender;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/** 上传结果回调 */
class UploadResultListener implements OssUploader.UploadCallback {

    final UploadCallback callback;

    UploadResultListener(UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onUploaded(int workId, String msg, int status) {
        callback.activity.permissionHelper.savePostTime(System.currentTimeMillis());
        HashMap<String, String> map = new HashMap<>();
        map.put("发帖", "发帖");
        EventSender.trackEvent(callback.activity.mThis, map, "event_plaza_sendarticle_pv", "event_plaza_sendarticle_uv", 288);
        // A toast appears for any non-zero status, and for status 0 only when workId is 1; an
        // empty msg falls back to the publish_success_hint string.
        if (status != 0) {
            AppUtils.showToast(callback.activity, StringUtils.isEmpty(msg) ? callback.activity.getResources().getString(R.string.publish_success_hint) : msg);
        } else if (workId == 1) {
            AppUtils.showToast(callback.activity, StringUtils.isEmpty(msg) ? callback.activity.getResources().getString(R.string.publish_success_hint) : msg);
        }
        if (callback.activity.labels != null && callback.activity.labels.size() != 0) {
            for (String label : callback.activity.labels) {
                callback.activity.saveDraftText(label);
            }
        }
        // Status 0 shows the success result, status 83 dismisses the dialog and finishes the
        // activity directly, and any other status sends the fail message.
        if (status == 0) {
            callback.activity.loadingHelper.showUploadResult(true);
            callback.activity.loadingHelper.sendSuccessMessage();
        } else if (status == 83) {
            callback.activity.loadingHelper.dismissDialog();
            callback.activity.finish();
        } else {
            callback.activity.loadingHelper.sendFailMessage();
        }
        // This runs for every status, including 83 after finish() has already been called.
        callback.activity.loadUserInfo();
    }

    @Override
    public void onFailed() {
        callback.activity.loadingHelper.showUploadResult(false);
        callback.activity.loadingHelper.sendFailMessage();
    }

    @Override
    public void onPrepared() {
        // On completion, listeners are notified and RESULT_OK returns the circle id to the
        // caller.
        callback.activity.clearWatermarkCache();
        EventBus.getDefault().post(new ToggleState());
        callback.activity.intent.putExtra("circleId", callback.activity.circleId);
        callback.activity.setResult(Activity.RESULT_OK, callback.activity.intent);
        callback.activity.finish();
    }
}
