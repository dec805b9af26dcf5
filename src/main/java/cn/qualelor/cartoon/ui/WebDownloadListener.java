/*
 * Handles download requests from the web view by logging the request details and handing the URL
 * to the system as a view intent, so that another app opens it.
 */
package cn.qualelor.cartoon.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.qualelor.cartoon.common.Logger;

class WebDownloadListener implements DownloadListener {

    WebDownloadListener(AdvertiseWebActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    final AdvertiseWebActivity advertiseActivity;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Logger.logInfoWithTag("tag", "url=" + url);
            Logger.logInfoWithTag("tag", "userAgent=" + userAgent);
            Logger.logInfoWithTag("tag", "contentDisposition=" + contentDisposition);
            Logger.logInfoWithTag("tag", "mimetype=" + mimetype);
            Logger.logInfoWithTag("tag", "contentLength=" + contentLength);

            Uri uri = Uri.parse(url);
            // ACTION_VIEW lets the system pick an app for the URI; if no app matches,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            advertiseActivity.startActivity(intent);
        }

}
