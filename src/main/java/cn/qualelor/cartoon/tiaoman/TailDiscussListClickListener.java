/*
 * On click, records the all-discussions button event for logged-in users, then picks the page
 * listener call from the adapter's comment list.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;

class TailDiscussListClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailDiscussListClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.isLoggedIn) {
            MobclickAgent.onEvent(owner.context, "event_verticalcomic_tail_all_discuss_button");
            EventSender.trackUmsEvent(owner.context, "event_verticalcomic_tail_all_discuss_button", 0, null);
        }
        // With comments loaded, the click goes to onDonate; a null or empty comment list sends it
        // to onChapterList instead.
        if (owner.commentList != null && owner.commentList.size() != 0) {
            if (owner.pageListener != null) owner.pageListener.onDonate();
            return;
        }
        if (owner.pageListener != null) owner.pageListener.onChapterList();
    }
}
