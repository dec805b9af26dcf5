/*
 * Handles a tap on a circle notice. It records an analytics event through EventSender with a
 * one-entry map and the pv and uv event names. It then asks the fragment to open the notice card
 * for the tid of the notice captured at construction.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailInfo;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class NoticeClickListener implements View.OnClickListener {

    final CircleDetailFragment fragment;
    final CircleDetailInfo.NoticeInfo notice;

    NoticeClickListener(CircleDetailFragment fragment, CircleDetailInfo.NoticeInfo notice) {
        this.fragment = fragment;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> m = new HashMap<>();
        m.put("广场_虫圈详情_公告", "广场_虫圈详情_公告");
        EventSender.trackEvent(fragment.context, m, "event_plaza_circle_details_notice_pv", "event_plaza_circle_details_notice_uv", 261);
        fragment.openNoticeCard(this.notice.getNotice_tid());
    }
}
