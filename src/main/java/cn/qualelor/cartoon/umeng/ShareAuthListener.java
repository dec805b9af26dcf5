/*
 * After an authorization completes, this listener hands the platform uid to the callback and then
 * asks ShareHelper.fetchPlatformInfo to load the user's platform info with the same activity and
 * callback. The activity is kept only for that fetch. Errors become onAuthCancel and cancels
 * become onDeleteResult for the platform.
 */
package cn.qualelor.cartoon.umeng;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

final class ShareAuthListener implements UMAuthListener {
    final Activity activity;
    final ShareHelper.PlatformCallback callback;
    ShareAuthListener(ShareHelper.PlatformCallback callback,Activity activity){
        this.callback=callback;
        this.activity=activity;
    }

    @Override
    public void onStart(SHARE_MEDIA p) {
    }
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        StringBuilder sb = new StringBuilder();
        // A null map skips the uid step, but the info fetch below still runs.
        if (data != null) {
            Set<String> keySet=data.keySet();
            for (String key : keySet) {
                sb.append(key+"="+data.get(key)+"\r\n");
            }

            // A missing uid is passed on as an empty string rather than null.
            String uid = null;
            if(data.get("uid")!=null){
                uid = data.get("uid");
            }else{
                uid = "";
            }
            callback.onError(uid, platform);
        }
        //获取第三方信息
        ShareHelper.fetchPlatformInfo(platform,activity,callback);

    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // Logs the cause of t, or "null" if it has no cause.
        Log.e("error", String.valueOf(t.getCause()));
        callback.onAuthCancel(platform);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // A user cancel is reported through onDeleteResult, the same path the other auth listeners
        // use.
        callback.onDeleteResult(platform);
    }

}
