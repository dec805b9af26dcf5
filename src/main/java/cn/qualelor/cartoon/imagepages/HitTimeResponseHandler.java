/*
 * Handles the reply that reports a book's latest hit time. A reply counts only when it has code 0
 * with data and the handler was created with a non-zero collect flag. In that case the time is
 * copied onto the book's cached collection entry. A status report with value 2 is then triggered
 * if the collection manager reports no pending updates. Transport errors and failed parses only
 * print or return.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.model.BookCacheEntry;
import cn.qualelor.cartoon.ui.collect.CollectManager2;

import com.zhy.http.okhttp.callback.StringCallback;
import com.umeng.socialize.utils.ContextUtil;

import okhttp3.Call;

class HitTimeResponseHandler extends StringCallback {
    final ImagePagerActivity activity;
    final int collectFlag;

    HitTimeResponseHandler(ImagePagerActivity activity, int flag) {
        this.activity = activity;
        this.collectFlag = flag;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleHitTime((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("------------e:" + e.toString());
    }

    public void handleHitTime(String response, int requestId) {
        if (response == null)
            return;
        System.out.println("------response:" + response);
        BaseBean<HitTimeInfo> baseBean = JsonParser2
                .parseBaseBeanQuietly(response,
                        HitTimeInfo.class);
        if (baseBean == null)
            return;
        if (baseBean.getCode() == 0) {
            // A collectFlag of 0 skips all collection bookkeeping, even for a successful reply.
            if (collectFlag != 0 && baseBean.getData() != null) {
                BookCacheEntry collectInfo = CollectManager2
                        .findCollect(activity.bookId);
                // A book with no collection entry gets no time, but the pending-update check below
                // still runs.
                if (collectInfo != null) {
                    collectInfo.setLocalTime(baseBean.getData()
                            .getTime());
                }
                if (!CollectManager2.hasUpdates()) {
                    CollectManager2.statusReporter.trigger(ContextUtil
                            .getContext(), 2);
                }
            }
        }
    }
}
