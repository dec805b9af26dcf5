/*
 * Handles the reply to a read-time report for the current book. On code 0 with data and a nonzero
 * hitMode, the book's collection entry gets the server's time. The collection status reporter is
 * then triggered if no updates are pending, and errors are ignored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import com.zhy.http.okhttp.callback.StringCallback;
import com.umeng.socialize.utils.ContextUtil;

import okhttp3.Call;

class ReadTimeCallback extends StringCallback {
    final CartoonDetailsActivity activity;
    /**
     * With hitMode 0 the reply is still parsed but never applied.
     */
    final int hitMode;

    ReadTimeCallback(CartoonDetailsActivity activity, int hitMode) {
        this.activity = activity;
        this.hitMode = hitMode;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        handleHitTimeResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleHitTimeResponse(String res, int id) {
        if (res != null) {
            BaseBean<HitTimeInfo> hitInfo = JsonParser2.parseBaseBeanQuietly(res, HitTimeInfo.class);
            if (hitInfo != null && hitInfo.getCode() == 0 && hitMode != 0) {
                if (hitInfo.getData() != null) {
                    BookCacheEntry cacheEntry = CollectManager2.findCollect(activity.bookInfo.getBookid());
                    if (cacheEntry != null) {
                        // Only a book already in the collection is updated. Any other book skips
                        // straight to the reporter check.
                        cacheEntry.setLocalTime(hitInfo.getData().getTime());
                    }
                    // The reporter is triggered only when hasUpdates is false, so a pending update
                    // suppresses it.
                    if (!CollectManager2.hasUpdates()) {
                        CollectManager2.statusReporter.trigger(ContextUtil.getContext(), 2);
                    }
                }
            }
        }
    }
}
