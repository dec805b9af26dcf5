/*
 * Handles the portrait button. It hides the reader controls, stores read mode type 1, highlights
 * the portrait label in ks_yellow and resets the landscape one to the normal color. It reports the
 * click under the longitudinal pv and uv keys with id 218, and finally locks the activity to
 * portrait.
 */
package cn.qualelor.cartoon.imagepages;

import android.content.pm.ActivityInfo;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/** 竖屏按钮点击 */
class PortraitClickListener implements View.OnClickListener {

    final ImagePagerActivity activity;

    PortraitClickListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideControls();
        int requestedOrientation = activity.getRequestedOrientation();
        HashMap<String, String> eventMap = new HashMap<>();
        eventMap.put("漫画阅读页_纵屏按钮",
                "漫画阅读页_纵屏按钮");
        activity.saveReadModeType(1);

        activity.portraitText.setTextColor(activity.getResources().getColor(
                R.color.ks_yellow));
        activity.landscapeText.setTextColor(activity
                .getResources().getColor(
                        R.color.text_normal_color));
        EventSender.trackEvent(
                activity,
                eventMap,
                "event_cartoon_details_longitudinal_pv",
                "event_cartoon_details_longitudinal_uv",
                218);
        // The orientation request comes last here, after the event is tracked; the landscape
        // listener makes its request before tracking.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

}
