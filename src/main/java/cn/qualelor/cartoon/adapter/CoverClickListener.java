/*
 * Click handler for a strip card's cover image: it logs slot index 4 and, if the click guard
 * allows, calls the adapter listener's onChapterClick with the item and CDN prefix, the same
 * target as the chapter text.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.qcbean.StripManInfo;

class CoverClickListener implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    CoverClickListener(StripAdapter adapter, StripManInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.trackEvent(4, "条漫首页_模块_条漫图片");
        if (adapter.clickGuard.tryPost(adapter.context)) {
            adapter.listener.onChapterClick(info, adapter.cdnUrl);
        }
    }
}
