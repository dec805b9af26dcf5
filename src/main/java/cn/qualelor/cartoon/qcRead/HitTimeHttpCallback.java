/*
 * HTTP callback for a hit-time request. A successful response is parsed into a HitTimeInfo, and
 * its time is copied into the activity's book in the collection list. It may also trigger the
 * collection status reporter. Errors are only printed.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import com.zhy.http.okhttp.callback.StringCallback;
import com.umeng.socialize.utils.ContextUtil;

import okhttp3.Call;

class HitTimeHttpCallback extends StringCallback {
    final ReadActivity activity;
    /**
     * A value of 0 blocks the update in handleHitTimeResponse even when the response succeeds.
     */
    final int chapterType;

    HitTimeHttpCallback(ReadActivity activity, int chapterType) {
        this.activity = activity;
        this.chapterType = chapterType;
    }

    @Override
    public void onResponse(Object obj, int id) {
        handleHitTimeResponse((String) obj, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("------------e:" + e.toString());
    }

    public void handleHitTimeResponse(String json, int id) {
        if (json != null) {
            System.out.println("------response:" + json);
            BaseBean<HitTimeInfo> resp = JsonParser2.parseBaseBeanQuietly(json, HitTimeInfo.class);
            // All of these must hold: a non-null parse result, code 0, a non-zero chapterType and
            // non-null data. Otherwise the response is ignored.
            if (resp != null && resp.getCode() == 0 && chapterType != 0 && resp.getData() != null) {
                // If the book is not in the collection, no time is stored, but the reporter check
                // below still runs.
                BookCacheEntry book = CollectManager2.findCollect(activity.bookId);
                if (book != null) {
                    book.setLocalTime(resp.getData().getTime());
                }
                // Status 2 is sent only when hasUpdates returns false, using the global context
                // rather than the activity.
                if (!CollectManager2.hasUpdates()) {
                    CollectManager2.statusReporter.trigger(ContextUtil.getContext(), Integer.valueOf(2));
                }
            }
        }
    }
}
