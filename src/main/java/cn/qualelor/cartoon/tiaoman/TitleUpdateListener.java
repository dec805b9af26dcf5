/*
 * Stores the URL returned by a page URL request as the download activity's sourceKey. On error,
 * the URL passed back is stored the same way.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.request.PageUrlRequest;

class TitleUpdateListener implements PageUrlRequest.UrlCallback {
    final TiaomanDownloadActivity activity;

    TitleUpdateListener(TiaomanDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlLoaded(String url) {
        activity.sourceKey = new String(url);
    }

    @Override
    public void onUrlError(String url) {
        activity.sourceKey = url;
    }
}
