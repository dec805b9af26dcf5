/*
 * Parses the comic detail response, stores it in activity.bookDetail and uses its latest chapter
 * name as the source label on the comment list adapter. Two chapter-name fields are tried in
 * order, and a fixed label is used when both are empty.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.text.TextUtils;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 获取漫画详情信息
 */
class BookDetailCallback2 extends StringCallback {
    final ReadFinishdActivity activity;

    BookDetailCallback2(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        applyBookDetail((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void applyBookDetail(String response, int id) {
        if (response == null) {
            return;
        }
        BaseBean<CartoonBookDetailInfo> bean = JsonParser2.parseBaseBeanQuietly(response, CartoonBookDetailInfo.class);
        if (bean == null || bean.getCode() != 0) {
            return;
        }
        // bookDetail is assigned before the null check, so a code-0 reply without data clears any
        // detail stored earlier.
        activity.bookDetail = bean.getData();
        if (activity.bookDetail == null) {
            return;
        }
        // update_chapter_name takes precedence over updateChapterName; the fixed text 章节不限 is used
        // only when both are empty.
        if (!TextUtils.isEmpty(activity.bookDetail.getUpdate_chapter_name())) {
            activity.commentListAdapter.setSource(activity.bookDetail.getUpdate_chapter_name());
        } else if (!TextUtils.isEmpty(activity.bookDetail.getUpdateChapterName())) {
            activity.commentListAdapter.setSource(activity.bookDetail.getUpdateChapterName());
        } else {
            activity.commentListAdapter.setSource("章节不限");
        }
    }
}
