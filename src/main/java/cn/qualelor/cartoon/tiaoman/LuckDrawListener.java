/*
 * Applies the lucky-draw switch reported by the detail fragment. Status 1 shows the draw entry
 * and, when info is given, stores its id and show status and picks the running or end icon. Any
 * other status hides the entry.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.LuckDrawInfo;

class LuckDrawListener implements TiaomanDetailFragment3.OnLuckDrawListener {
    final TiaomanNewDetailActivity activity;

    LuckDrawListener(TiaomanNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLuckDraw(int switch_status, LuckDrawInfo luckDrawInfo) {
        // Stored as luckyDrawCount, which TabSelectionListener checks before it shows the entry
        // again on the first tab.
        activity.luckyDrawCount = switch_status;
        if (activity.luckyDrawCount == 1) {
            activity.luckyDrawLayout.setVisibility(View.VISIBLE);
            if (luckDrawInfo != null) {
                activity.luckyDrawKey = String.valueOf(luckDrawInfo.getId());
                activity.luckyDrawState = luckDrawInfo.getShow_status();
                // Only "1" gets the running icon; e.g. "2" or any other value shows the end icon.
                if (activity.luckyDrawState.equals("1")) {
                    activity.luckyDrawImage.setImageResource(R.mipmap.icon_lucky_draw_ing);
                } else {
                    activity.luckyDrawImage.setImageResource(R.mipmap.icon_lucky_draw_end);
                }
            }
        } else {
            activity.luckyDrawLayout.setVisibility(View.GONE);
        }
    }
}
