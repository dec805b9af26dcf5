/*
 * Listens for download-complete broadcasts and, when the finished download is the one it was built
 * for, records the splash image through the app's API client. Depending on addFlag, the splash
 * info is either inserted or has its local URL updated.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.SplashImgInfo;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final RecommendFragment owner;
    final long downloadId;
    final boolean addFlag;
    final SplashImgInfo splashInfo;

    DownloadCompleteReceiver(RecommendFragment owner, long downloadId, boolean addFlag, SplashImgInfo splashInfo) {
        this.owner = owner;
        this.downloadId = downloadId;
        this.addFlag = addFlag;
        this.splashInfo = splashInfo;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the ID extra yields -1, and any ID other than the stored one returns
        // early, so other downloads finishing do nothing.
        long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if (downId != downloadId) {
            return;
        }
        // The owner fragment must still be attached, because getActivity() is used to reach the
        // application context.
        AppContext app = (AppContext) owner.getActivity().getApplicationContext();
        if (addFlag) {
            app.getApiClient().insertSplashImg(splashInfo);
        } else {
            app.getApiClient().updateSplashLocalUrl(splashInfo);
        }
    }
}
