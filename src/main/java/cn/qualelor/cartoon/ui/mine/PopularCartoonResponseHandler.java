/*
 * Parses a popular-book reply, appends its books to the activity's list, and then updates the
 * load-more state and the empty view. The reply's end value is kept in bookCount, which
 * PopularCartoonLoadMoreListener uses as the next start offset. A network error only ends loading
 * and checks the empty view.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.RecomBook;
import cn.qualelor.cartoon.common.JsonUtils;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PopularCartoonResponseHandler extends StringCallback {
    final PopularCartoonActivity activity;

    PopularCartoonResponseHandler(PopularCartoonActivity popularCartoonActivity) {
        this.activity = popularCartoonActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        parsePopularList((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        this.activity.recyclerView.setOnLoadFinish(true);
        this.activity.updateEmptyView();
    }

    public void parsePopularList(String str, int backId) {
        if (str != null) {
            JsonUtils jsonUtils = new JsonUtils();
            // A null reply skips the list update and a non-zero code only ends this load, but the
            // empty view is still checked.
            if (jsonUtils.getIntValue(str, "code") == 0) {
                String data = jsonUtils.getStringValue(str, "data");
                // An empty data field returns before updateEmptyView runs, unlike the other paths.
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                this.activity.bookCount = jsonUtils.getIntValue(data, "end");
                List<RecomBook> books = jsonUtils.parseTypedList(jsonUtils.getStringValue(data, "data"), RecomBook.class);
                // A null or empty book list adds nothing, but bookCount has already been updated.
                if (books != null && books.size() > 0) {
                    this.activity.books.addAll(books);
                }
                // An end of 0 switches load-more off. Otherwise this load is only marked finished;
                // for example, end 20 lets the next scroll request from offset 20.
                if (this.activity.bookCount == 0) {
                    this.activity.recyclerView.setLoadMoreFreshing(false);
                } else {
                    this.activity.recyclerView.setOnLoadFinish(true);
                }
                this.activity.bookAdapter.notifyDataSetChanged();
            } else {
                this.activity.recyclerView.setOnLoadFinish(true);
            }
        }
        this.activity.updateEmptyView();
    }
}
