/*
 * OkHttp string callback for the chapter-list request of BookDownSelectActivity. A non-null body
 * is parsed by JsonParser2 into a BaseBean of CartoonChapterObj and handed to onChapterListLoaded.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.helper.JsonParser2;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterListCallback extends StringCallback {
    final BookDownSelectActivity activity;

    ChapterListCallback(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // Casts the response to String, so the body must arrive as a String.
        handleChapterResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleChapterResponse(String response, int id) {
        // A null body skips both parsing and the activity call.
        if (response != null) {
            BaseBean result = JsonParser2.parseQcBaseBean(response, CartoonChapterObj.class);
            activity.onChapterListLoaded(result);
        }
    }
}
