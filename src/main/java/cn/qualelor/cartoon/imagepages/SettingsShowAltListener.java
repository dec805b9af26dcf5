/*
 * Logs a settings-button analytics event, hides both settings layouts, saves both danmaku drafts
 * and slides in the danmaku layout. At the same time it runs settingOutAnim on the landscape
 * settings layout. It matches SettingsShowListener except for which layout runs the out-animation.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/**
 * Provides alternate settings show listener implementation.
 */
/* package */ class SettingsShowAltListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    SettingsShowAltListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> settingsData = new HashMap<String, String>();
        settingsData.put("漫画阅读页_设置按钮", "漫画阅读页_设置按钮");
        EventSender.trackEvent(activity, settingsData, "event_cartoon_details_setup_pv",
                "event_cartoon_details_setup_uv", 219);
        // INVISIBLE keeps the layouts' space reserved while hidden, unlike GONE.
        activity.settingLayout.setVisibility(View.INVISIBLE);
        activity.settingLayoutLandscape.setVisibility(View.INVISIBLE);
        // Both drafts are saved before the switch, so neither orientation loses typed text.
        activity.danmaDraft = activity.danmaEdit.getText().toString();
        activity.danmaDraftLandscape = activity.danmaEditLandscape.getText().toString();
        activity.danmaLayout.setVisibility(View.VISIBLE);
        activity.danmaLayout.startAnimation(activity.settingInAnim);
        activity.settingLayoutLandscape.startAnimation(activity.settingOutAnim);
    }
}
