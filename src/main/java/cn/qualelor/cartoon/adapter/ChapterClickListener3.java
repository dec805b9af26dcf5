/*
 * Click handler for a strip card's chapter text: it logs slot index 5 and, if the click guard
 * allows, hands the item and the adapter's CDN prefix to the adapter listener's onChapterClick.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.qcbean.StripManInfo;

class ChapterClickListener3 implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    ChapterClickListener3(StripAdapter adapter, StripManInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.trackEvent(5, "条漫首页_模块_条漫章节");
        if (adapter.clickGuard.tryPost(adapter.context)) {
            adapter.listener.onChapterClick(info, adapter.cdnUrl);
        }
    }
}
