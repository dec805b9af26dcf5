/*
 * Click handler for the author name on a strip card. It logs the click under slot index 3. Then,
 * when the author id is nonzero and the network is connected, it opens the author's personal home
 * page with targetid as an extra, but only if the adapter's shared click guard allows it.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorClickListener5 implements View.OnClickListener {
    final StripAdapter adapter;
    final StripManInfo info;

    AuthorClickListener5(StripAdapter adapter, StripManInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.trackEvent(3, "条漫首页_模块_条漫作者");
        // The event is logged before this check, so clicks on cards whose author id is 0 are
        // counted but do nothing else.
        if (info.getAuthor_userid() != 0) {
            if (!AppUtils.getAppContext(adapter.context).isNetworkConnected()) {
                AppUtils.showToast(adapter.context, "网络连接失败，请检查网络设置");
            } else {
                if (adapter.clickGuard.tryPost(adapter.context)) {
                    Intent intent = new Intent(adapter.context, PersonalNewHomeActivity.class);
                    intent.putExtra("targetid", info.getAuthor_userid());
                    AppUtils.startActivity(adapter.context, PersonalNewHomeActivity.class, intent);
                }
            }
        }
    }
}
