/*
 * Receives the danmu count reply and stores the count on the activity's current image.
 */
package cn.qualelor.cartoon.imagepages;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class DanmaCountCallback extends StringCallback {
    final ImagePagerActivity activity;

    DanmaCountCallback(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onResponse(Object obj, int i) {
        // The response arrives as a String and is passed straight to updateDanmaCount.
        updateDanmaCount((String) obj, i);
    }

    /**
     * Failures are ignored, so the image keeps its previous count.
     */
    @Override
    public void onError(Call call, Exception exception, int i) {
    }

    public void updateDanmaCount(String response, int i) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            // Only a reply with code 0 is used; an empty response or any other code leaves the
            // count unchanged.
            if (jsonUtils.getIntValue(response, "code") == 0) {
                int rowSum = jsonUtils.getRowSum(response);
                String countText = "" + rowSum;
                if (this.activity.currentImage != null && this.activity.currentImage.getId() == this.activity.currentImage.getId()) {
                    this.activity.currentImage.setDanmaCount(rowSum);
                }
            }
        }
    }
}
