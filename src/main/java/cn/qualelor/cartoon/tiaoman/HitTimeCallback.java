/*
 * Handles a response that returns a time for a chapter of the detail activity's book. For a parsed
 * code-0 response with data and a non-zero chapterId, it copies the returned time into the book's
 * collection entry when the book is collected. It also triggers the collection status reporter
 * with 2 when the collection manager reports no updates. Errors are only printed, and unparseable
 * responses are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import com.umeng.socialize.utils.ContextUtil;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class HitTimeCallback extends StringCallback {
    final TiaomanNewDetailActivity activity;
    final int chapterId;
    HitTimeCallback(TiaomanNewDetailActivity a, int c) { activity = a; chapterId = c; }

    @Override
    public void onResponse(Object o, int i) {
        handleHitTimeResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        System.out.println("------------e:" + e.toString());
    }

    public void handleHitTimeResponse(String s, int i) {
        if (s != null) {
            System.out.println("------response:" + s);
            BaseBean<HitTimeInfo> bean = JsonParser2.parseBaseBeanQuietly(s, HitTimeInfo.class);
            // A chapterId of 0 skips every update, even on a code-0 response.
            if (bean != null && bean.getCode() == 0 && chapterId != 0 && bean.getData() != null) {
                BookCacheEntry info = CollectManager2.findCollect(activity.bookId);
                if (info != null) {
                    info.setLocalTime(bean.getData().getTime());
                }
                if (!CollectManager2.hasUpdates()) {
                    CollectManager2.statusReporter.trigger(ContextUtil.getContext(), 2);
                }
            }
        }
    }
}
