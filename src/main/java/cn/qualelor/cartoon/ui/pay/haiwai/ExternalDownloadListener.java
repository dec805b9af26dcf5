/*
 * Passes each download the web page starts to another app. It logs the URL, user agent, content
 * disposition, MIME type and length, then opens the URL with an ACTION_VIEW intent started from
 * the activity.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.qualelor.cartoon.common.Logger;

 class ExternalDownloadListener implements DownloadListener {
  final HWPayWebViewActivity activity;

  ExternalDownloadListener(HWPayWebViewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent,
                              String contentDisposition, String mimetype,
                              long contentLength) {

    Logger.logInfoWithTag("tag", "url=" + url);
    Logger.logInfoWithTag("tag", "userAgent=" + userAgent);
    Logger.logInfoWithTag("tag", "contentDisposition=" + contentDisposition);
    Logger.logInfoWithTag("tag", "mimetype=" + mimetype);
    Logger.logInfoWithTag("tag", "contentLength=" + contentLength);
    // Nothing is saved by this class; the system chooses which app handles the parsed URL.
    Uri uri = Uri.parse(url);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    activity.startActivity(intent);
  }
}
