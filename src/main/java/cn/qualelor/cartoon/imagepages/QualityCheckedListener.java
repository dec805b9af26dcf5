/*
 * Reacts to a change in the quality radio group by mapping the checked button to a quality level,
 * applying it and saving it per network type.
 */
package cn.qualelor.cartoon.imagepages;

import android.widget.RadioGroup;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class QualityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ImagePagerActivity activity;

    QualityCheckedListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Tracking is skipped only when the counter is exactly 1 before this change; the counter
        // then rises on every call.
        if (this.activity.qualityChangeCount != 1) {
            HashMap hashMap = new HashMap();
            hashMap.put("漫画阅读页_选择画质按钮", "漫画阅读页_选择画质按钮");
            EventSender.trackEvent(this.activity, hashMap, "event_cartoon_details_picture_pv", "event_cartoon_details_picture_uv", 225);
        }
        this.activity.qualityChangeCount++;
        // Stays -1 if the checked id matches none of the buttons; rbtn_liuchang gives 2,
        // rbtn_normal 1, rbtn_high 0.
        int quality = -1;
        if (checkedId == R.id.rbtn_liuchang) {
            quality = 2;
        } else if (checkedId == R.id.rbtn_normal) {
            quality = 1;
        } else if (checkedId == R.id.rbtn_high) {
            quality = 0;
        }
        // Network type 1 stores the choice as the wifi quality; any other type stores it as the
        // mobile quality.
        if (this.activity.appContext.getNetworkType() == 1) {
            this.activity.setQuality(quality, true, true);
            this.activity.appContext.setWifiQuality(quality);
        } else {
            this.activity.setQuality(quality, true, true);
            this.activity.appContext.setMobileQuality(quality);
        }
    }
}
