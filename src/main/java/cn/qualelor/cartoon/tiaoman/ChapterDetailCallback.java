/*
 * Receives the book detail response for the detail activity. Each response or error first counts
 * itself in the activity's loadCount and asks the activity to dismiss loading. On a code-0
 * response with a non-empty data object, it caches that object under the book id and parses it
 * into the activity's existing bookDetail. Every path then applies bookDetail and builds the tabs
 * when bookDetail is not null, so a failed or empty response still shows whatever detail the
 * activity already held.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;

import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterDetailCallback extends StringCallback {
    final TiaomanNewDetailActivity activity;
    ChapterDetailCallback(TiaomanNewDetailActivity a) { activity = a; }

    @Override
    public void onResponse(Object o, int i) {
        handleDetailResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Counted before anything else so the loading state can clear even when the request fails.
        activity.loadCount++;
        activity.dismissLoadingIfReady();
        // Fall back to the detail already held
        if (activity.bookDetail != null) {
            activity.applyBookDetail(activity.bookDetail);
            activity.initTabs();
        }
    }

    public void handleDetailResponse(String s, int i) {
        activity.loadCount++;
        activity.dismissLoadingIfReady();
        JsonUtils ju = new JsonUtils();
        int code = ju.getIntValue(s, "code");
        if (code == 0) {
            String data = ju.getStringValue(s, "data");
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject jsonObj = new JSONObject(data);
                    // The data is cached before parsing, so a parse failure below still leaves it
                    // stored.
                    activity.appContext.getDataManager().saveCache(activity.bookId, 1, jsonObj.toString(), 120L);
                    // Parses into the activity's existing object rather than a new one, so the
                    // null check below only tells whether the activity had a detail to fill.
                    CartoonBookDetailInfo.parseJson(activity.bookDetail, jsonObj);
                    if (activity.bookDetail != null) {
                        activity.applyBookDetail(activity.bookDetail);
                        activity.initTabs();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fall back to the detail already held
                    if (activity.bookDetail != null) {
                        activity.applyBookDetail(activity.bookDetail);
                        activity.initTabs();
                    }
                }
            } else {
                if (activity.bookDetail != null) {
                    activity.applyBookDetail(activity.bookDetail);
                    activity.initTabs();
                }
            }
        } else {
            // Show the detail already held as fallback
            if (activity.bookDetail != null) {
                activity.applyBookDetail(activity.bookDetail);
                activity.initTabs();
            }
        }
    }
}
