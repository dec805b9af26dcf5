/*
 * Applies each page of the circle ranking list, fetched as a ChongQuanBangBean, to
 * ChongQuanListActivity's fields and views. onResponse hands off to onListLoaded, which first runs
 * the base JsonCallback handling. It then records the returned end offset in pageOffset and
 * updates the list's load-more state, and only after that replaces or extends the adapter's items.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.ChongQuanBangBean;
import cn.qualelor.cartoon.bean.CircleRankBean;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class ChongQuanListCallback extends JsonCallback<ChongQuanBangBean> {

    private final ChongQuanListActivity activity;

    ChongQuanListCallback(ChongQuanListActivity activity, Context context, Class<ChongQuanBangBean> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void onListLoaded(ChongQuanBangBean response, int id) {
        super.onResponse(response, id);
        List<CircleRankBean> list;
        if (response != null) {
            list = response.getData();
            activity.pageOffset = response.getEnd();
            // An end of 0 turns load-more off; any other value marks this load as finished so
            // another page can be requested.
            if (activity.pageOffset == 0) {
                activity.rankListView.setLoadMoreFreshing(false);
            } else {
                activity.rankListView.setOnLoadFinish(true);
            }
            // An empty or missing list returns here after the paging state is already updated, so
            // the adapter items and its base URL stay as they were.
            if (list == null || list.size() == 0) {
                return;
            }
            // A start of 0 means the first page, so its items replace the current list; any other
            // start appends them.
            if (activity.start == 0) {
                activity.rankAdapter.setItems(list);
            } else {
                activity.rankAdapter.addItems(list);
            }
            activity.rankAdapter.setBaseUrl(response.getCdn());
        }
    }

    @Override
    public void onResponse(ChongQuanBangBean response, int id) {
        onListLoaded(response, id);
    }
}
