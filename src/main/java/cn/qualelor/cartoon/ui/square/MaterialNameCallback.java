/*
 * Stores the URL loaded by a PageUrlRequest in the activity's sourceUrl. A load error leaves the
 * previous value in place.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.request.PageUrlRequest;

class MaterialNameCallback implements PageUrlRequest.UrlCallback {
    final ColleaguesMaterialDetailActivity activity;

    MaterialNameCallback(ColleaguesMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlLoaded(String url) {
        activity.sourceUrl = url;
    }

    @Override
    public void onUrlError(String error) {
    }
}
