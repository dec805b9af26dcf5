/*
 * Click handler for the start-download button. It records a tracking event with code 242, then
 * hands over to checkSpaceThenDownload on the activity.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class StartDownloadClickListener implements View.OnClickListener {

    final BookDownSelectActivity activity;

    StartDownloadClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> key = new HashMap<String, String>();
        key.put("下载选择页_开始下载按钮", "下载选择页_开始下载按钮");
        EventSender.trackEvent(activity, key,
                "event_cartoon_download_start_pv",
                "event_cartoon_download_start_uv",
                242);

        // The event is sent before the space check, so it is counted even when the download does
        // not start.
        activity.checkSpaceThenDownload();
    }
}
