/*
 * Records the last-chapter button event for logged-in users. It then calls the page listener's
 * onCommentMore followed by onPreviousChapter, and both calls are skipped when no listener is set.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.qualelor.cartoon.helper.EventSender;

class TailLastChapterClickListener implements View.OnClickListener {
    final ChapterPagerAdapter owner;
    TailLastChapterClickListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onClick(View v) {
        if (owner.isLoggedIn) {
            MobclickAgent.onEvent(owner.context, "event_verticalcomic_tail_lastchapter_button");
            EventSender.trackUmsEvent(owner.context, "event_verticalcomic_tail_lastchapter_button", 0, null);
        }
        if (owner.pageListener != null) {
            owner.pageListener.onCommentMore();
            owner.pageListener.onPreviousChapter();
        }
    }
}
