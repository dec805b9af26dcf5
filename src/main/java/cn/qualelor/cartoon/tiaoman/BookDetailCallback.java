/*
 * Handles the string response of a book-detail request for TiaomanCommentListActivity: a
 * successful parse stores the detail on the activity, copies its thumb into a static field, and
 * then builds the view pager.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class BookDetailCallback extends StringCallback {
    final TiaomanCommentListActivity activity;

    BookDetailCallback(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleDetail((String) response, id);
    }

    /**
     * Errors are ignored here, so this callback leaves the activity's detail and pager untouched.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleDetail(String detailJson, int id){
        if (detailJson != null){
            BaseBean bean = JsonParser2.parseBaseBeanQuietly(detailJson, CartoonBookDetailInfo.class);
            // Only code 0 counts as success; a null bean or any other code changes nothing.
            if (bean != null && bean.getCode() == 0){
                activity.bookDetail = (CartoonBookDetailInfo) bean.getData();
                TiaomanCommentListActivity.thumb = activity.bookDetail.getThumb();
                activity.setupViewPager();
            }
        }
    }
}
