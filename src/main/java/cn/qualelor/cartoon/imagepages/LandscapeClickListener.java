/*
 * Handles the landscape button. It hides the reader controls, stores read mode type 2, highlights
 * the landscape label and dims the portrait one, and locks the activity to landscape orientation.
 * It then reports the click under the landscape pv and uv keys with id 217.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.pm.ActivityInfo;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/** 横屏按钮点击 */
class LandscapeClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    LandscapeClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideControls();
        int requestedOrientation = activity.getRequestedOrientation();
        activity.saveReadModeType(2);
        activity.portraitText.setTextColor(activity.getResources()
                .getColor(R.color.text_normal_color));
        activity.landscapeText.setTextColor(activity.getResources()
                .getColor(
                        R.color.ks_yellow));
        // Requesting landscape may cause a configuration change that recreates the activity; the
        // mode type has already been saved by this point.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("漫画阅读页_横屏按钮",
                "漫画阅读页_横屏按钮");
        EventSender.trackEvent(
                activity,
                eventMap,
                "event_cartoon_details_transverse_pv",
                "event_cartoon_details_transverse_uv",
                217);
    }

}
