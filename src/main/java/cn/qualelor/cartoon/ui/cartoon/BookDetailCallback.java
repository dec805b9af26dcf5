/*
 * Handles the book detail request for the details activity. The JSON reply is parsed into a
 * CartoonBookDetailInfo wrapper, and its raw data field is cached under the current book id. On
 * code 0 the activity's book info is replaced and its views, tabs and reward view are refreshed.
 * On a network error the activity rebinds whatever book info it already holds, and both paths
 * dismiss the loading dialog.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.widget.Toast;

import cn.qualelor.cartoon.api.CacheManager;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class BookDetailCallback extends StringCallback {
    final CartoonDetailsActivity activity;

    BookDetailCallback(CartoonDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        handleBookDetailResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // After a failed request, the book info already held is still bound and the tabs are still
        // built, so the screen shows the earlier data.
        if (activity.bookInfo != null) {
            activity.bindBookInfo();
            activity.setupTabs();
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    public void handleBookDetailResponse(String res, int id) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (res != null) {
            BaseBean<CartoonBookDetailInfo> bookDetailInfo = JsonParser2.parseBaseBeanQuietly(res,
                    CartoonBookDetailInfo.class);
            try {
                CacheManager manager = activity.appContext.getDataManager();
                JSONObject jsonObject = new JSONObject(res);
                String data = jsonObject.getString("data");
                // The cache key is the book id held before this reply is applied. Unparseable JSON
                // or a missing data field throws JSONException, which is only logged, and the
                // parsed result below is still applied.
                manager.saveCache(activity.bookInfo.getBookid(), 1, data, 120L);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (bookDetailInfo != null) {
                if (bookDetailInfo.getCode() == 0) {
                    activity.bookInfo = bookDetailInfo.getData();
                    activity.bindBookInfo();
                    activity.setupTabs();
                    if (activity.detailHelper != null) {
                        activity.detailHelper.updateRewardView();
                    }
                } else {
                    // A nonzero code shows the server's message as a short toast and leaves the
                    // current book info as it was.
                    AppUtils.showToast(activity, bookDetailInfo.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
