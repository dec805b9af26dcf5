/*
 * Parses a chapter list response into a BaseBean that wraps CartoonChapterObj and passes it to the
 * chapter activity. onResponse casts the response to String and forwards it, and errors are
 * ignored.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.CartoonChapterObj;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ChapterResponseCallback extends StringCallback {
    final BookChapterActivity activity;

    ChapterResponseCallback(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        onChapterResponse((String) response, id);
    }

    public void onChapterResponse(String response, int id) {
        // A null body skips parsing, so onChapterListLoaded is not called; otherwise the bean is
        // passed on without checking its code.
        if (response != null) {
            BaseBean value = JsonParser2.parseQcBaseBean(response, CartoonChapterObj.class);
            activity.onChapterListLoaded(value);
        }
    }
}
