/*
 * On click, records the all-discussions button event with MobclickAgent and EventSender for
 * logged-in users only. It then calls the page listener's onDonate if a listener is set, whether
 * or not the user is logged in.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;

class TailDiscussAllClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailDiscussAllClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.isLoggedIn) {
            MobclickAgent.onEvent(owner.context, "event_verticalcomic_tail_all_discuss_button");
            EventSender.trackUmsEvent(owner.context, "event_verticalcomic_tail_all_discuss_button", 0, null);
        }
        if (owner.pageListener != null) owner.pageListener.onDonate();
    }
}
