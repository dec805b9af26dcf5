/*
 * Parses the book-detail HTTP response string into a BaseBean holding a CartoonBookDetailInfo.
 * When the code is 0, it stores the book and its thumbnail URL on the owning
 * CartoonAllCommentActivity and then asks that activity to set up its view pager.
 */
package cn.qualelor.cartoon.ui.comment;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BookDetailCallback extends StringCallback {
    final CartoonAllCommentActivity activity;

    BookDetailCallback(CartoonAllCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        onDetailLoaded((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void onDetailLoaded(String response, int i) {
        if (response != null) {
            // A null response, a null parse result or a non-zero code leaves the activity
            // untouched, and setupViewPager is not called.
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(response, CartoonBookDetailInfo.class);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {
                    activity.bookInfo = (CartoonBookDetailInfo) baseBean.getData();
                    activity.thumbUrl = activity.bookInfo.getThumb();
                    activity.setupViewPager();
                }
            }
        }
    }
}
