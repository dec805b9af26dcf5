/*
 * Response handler that does all its work in parseBody. It deserialises the body with Gson into a
 * BaseBean holding a BookPrivateInfo list and stores that list on the reading activity. It then
 * refreshes only the adapter row at position imageList.size(). The other callbacks are empty, and
 * parseBody returns null.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.List;

class BookListResponseHandler extends com.d.http.client.JsonResponseHandler {
    final TiaomanReadActivity activity;

    BookListResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object object, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        // The type token carries the full generic list type, which a plain Class cannot express
        // under erasure.
        BaseBean<List<BookPrivateInfo>> detail = new Gson().fromJson(body, new BookListTypeToken(this).getType());
        activity.chapterPrivateInfos = detail.getData();
        if (activity.imageAdapter != null) {
            activity.imageAdapter.setCommentChapterId(activity.chapterId);
            // With 12 images this redraws row 12, the position just after rows 0 to 11.
            activity.imageAdapter.notifyItemChanged(activity.imageList.size());
        }
        return null;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean b, com.d.a.a.core.RequestData requestData) {
    }
}
