/*
 * Reports the outcome of a share to the user with toasts and, only on success, passes the platform
 * to activity.reportShare. onStart does nothing, and onError logs the throwable's message under
 * the tag throw when one is given.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

class ShareResultListener2 implements UMShareListener {
    final ReadFinishdActivity activity;

    ShareResultListener2(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    /**
     * Toasts the platform's enum name, then hands the platform to activity.reportShare, so the follow-up
     * step runs only after a completed share.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);

        Toast.makeText(activity,
                platform.name() + " 分享成功啦", Toast.LENGTH_SHORT)
                .show();

        activity.reportShare(platform);

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The failure toast and the cancel toast name no platform, and neither path calls
        // reportShare.
        Toast.makeText(activity, " 分享失败", Toast.LENGTH_SHORT)
                .show();
        if (t != null) {
            Log.d("throw", "throw:" + t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, " 分享取消", Toast.LENGTH_SHORT)
                .show();
    }


}
