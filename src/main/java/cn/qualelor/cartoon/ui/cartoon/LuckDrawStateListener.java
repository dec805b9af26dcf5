/*
 * Applies a lucky-draw state report to the details activity. State 1 shows the lucky-draw entry
 * and, when info is given, stores the draw id and show status and picks the matching icon. Any
 * other state hides the entry.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.LuckDrawInfo;

class LuckDrawStateListener implements CartoonDetailFragment.LuckDrawListener {
    final CartoonDetailsActivity activity;

    LuckDrawStateListener(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLuckDraw(int state, LuckDrawInfo luckDrawInfo) {
        // The state is stored as pendingCount even when the entry is hidden. TabSelectListener
        // re-shows the entry on the first tab only when this value is 1.
        activity.pendingCount = state;
        if (state == 1) {
            activity.luckyDrawLayout.setVisibility(View.VISIBLE);
            // With null info the entry becomes visible but keeps the previous id, state and icon.
            if (luckDrawInfo != null) {
                activity.luckyDrawId = String.valueOf(luckDrawInfo.getId());
                activity.luckyDrawState = luckDrawInfo.getShow_status();
                // Only status "1" gets the in-progress icon. Any other status gets the ended icon.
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
