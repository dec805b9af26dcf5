/*
 * Minimal auth listener. A completed authorization only calls the callback's onStart and ignores
 * the returned data, while an error is logged from its cause and reported as onAuthCancel, and a
 * cancel as onDeleteResult.
 */
package cn.qualelor.cartoon.umeng;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

final class ShareSimpleListener implements UMAuthListener {

    final ShareHelper.PlatformCallback callback;

    ShareSimpleListener(ShareHelper.PlatformCallback callback){
        this.callback=callback;
    }


    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Completion alone triggers onStart. Neither the platform nor the data is read.
        callback.onStart();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        Log.e("error", t.getCause().toString());
        callback.onAuthCancel(platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        callback.onDeleteResult(platform);
    }
}
