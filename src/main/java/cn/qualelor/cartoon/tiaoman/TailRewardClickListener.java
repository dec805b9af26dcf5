/*
 * Records the reward button event with MobclickAgent and EventSender for logged-in users. It then
 * calls the page listener's onAuthorClick when one is set, so logged-out users still reach the
 * listener.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;

class TailRewardClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailRewardClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.isLoggedIn) {
            MobclickAgent.onEvent(owner.context, "event_verticalcomic_tail_reward_button");
            EventSender.trackUmsEvent(owner.context, "event_verticalcomic_tail_reward_button", 0, null);
        }
        if (owner.pageListener != null) owner.pageListener.onAuthorClick();
    }
}
