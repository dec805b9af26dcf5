/*
 * Stores the picture base URL delivered by the page URL request in the activity; on error the
 * error message is stored in that same field instead.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.request.PageUrlRequest;

/**
 * Stores the string delivered by the request in the activity.
 */
class BookDownTitleListener implements PageUrlRequest.UrlCallback {

    private final BookDownSelectActivity activity;

    BookDownTitleListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlLoaded(String url) {
        activity.picBaseUrl = new String(url);
    }

    @Override
    public void onUrlError(String msg) {
        activity.picBaseUrl = msg;
    }
}
