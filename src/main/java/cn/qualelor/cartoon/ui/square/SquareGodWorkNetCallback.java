/*
 * Receives the base image URL for the author page. On success it stores the URL and then sets up
 * the list; on failure it shows a toast.
 */
package cn.qualelor.cartoon.ui.square;

import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

class SquareGodWorkNetCallback implements cn.qualelor.cartoon.request.PageUrlRequest.UrlCallback
{
    final SquareGodWorkActivity activity;

    SquareGodWorkNetCallback(SquareGodWorkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUrlLoaded(String url)
    {
        // The URL is stored before initList runs, so the list is set up only after a URL has
        // arrived.
        activity.imageBaseUrl = url;
        activity.initList();
    }

    @Override
    public void onUrlError(String error)
    {
        AppUtils.showToast(activity, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_LONG);
    }
}
