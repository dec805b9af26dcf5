/*
 * Click handler for the download-manage button. It records an analytics event through EventSender,
 * using a one-entry label map, pv and uv event names and the code 243. It then opens the
 * activity's download manager.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class DownloadManageClickListener implements View.OnClickListener {
    final BookDownSelectActivity activity;

    DownloadManageClickListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> key = new HashMap<String, String>();
        key.put("下载选择页_下载管理按钮", "下载选择页_下载管理按钮");
        EventSender.trackEvent(activity, key,
                "event_cartoon_download_manage_pv",
                "event_cartoon_download_manage_uv",
                243);
        // Tracking runs first, so the click is counted before navigation starts.
        activity.openDownloadManager();
    }
}
