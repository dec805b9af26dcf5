/*
 * Auth listener that passes the data map of a completed authorization to the PlatformCallback's
 * onInfoLoaded. A cancel becomes onDeleteResult for the platform, and an error is logged with its
 * message and then reported as onCancel.
 */
package cn.qualelor.cartoon.umeng;

import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

final class ShareAuthCallback implements UMAuthListener {
    final ShareHelper.PlatformCallback callback;
    ShareAuthCallback(ShareHelper.PlatformCallback callback){
        this.callback=callback;
    }

    @Override
    public void onStart(SHARE_MEDIA p) {
    }
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A null data map skips the callback entirely.
        if(data!=null){
            StringBuilder sb = new StringBuilder();
            Set<String> keySet=data.keySet();
            for (String key : keySet) {
                // Null values in the map are appended as "null".
                sb.append(key+"="+data.get(key)+"\r\n");
            }
            // The null check covers only this path. onError and onCancel call the callback
            // directly and need it non-null.
            if(callback!=null){
                callback.onInfoLoaded(data);
            }
        }

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // String.valueOf logs "null" when the throwable carries no message.
        Log.e("error", String.valueOf(t.getMessage()));
        callback.onCancel();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        callback.onDeleteResult(platform);
    }

}
