/*
 * Handles one page of a theme's works for SquareThemeActivity. From the reply map it reads the
 * list, the start and end markers, the linked book's type and id, the title and an optional view
 * type. It then updates the title and the read button, merges the works and advances pageIndex.
 * The loadMore flag decides whether the load-more footer or the swipe indicator is stopped, on
 * success and on failure alike.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Request callback that loads the works of a theme in SquareThemeActivity.
 */
class ThemeDetailCallback implements BaseRequestTask.RequestCallback {
    final SquareThemeActivity activity;
    /**
     * True for a load-more request and false for a refresh; each callback uses it to stop the
     * matching indicator.
     */
    final boolean loadMore;

    ThemeDetailCallback(SquareThemeActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onFinish() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object object, Map<String, Object> params,
                         Map<String, File> files) {
        Map<String, Object> maps = (Map<String, Object>) object;
        ArrayList works = (ArrayList) maps
                .get("list");
        int start = (Integer) maps.get("start");
        int end = (Integer) maps.get("end");
        activity.workType = (Integer) maps.get("book_type");
        // workId and workType drive the read button below, and a workId of 0 hides it.
        activity.workId = (Integer) maps.get("bookid");
        String title = (String) maps.get("title");
        // view_type is optional, so subType keeps its previous value when the reply lacks it.
        if (maps.get("view_type") != null)
            activity.subType = (Integer) maps.get("view_type");

        activity.titleText.setText(title);
        if (activity.workId != 0) {
            activity.goCartoonText.setVisibility(View.VISIBLE);
            // Type 0 and type 1 each get their own label. Any other type leaves the button visible
            // with whatever text it already had.
            if (activity.workType == 0) {
                activity.goCartoonText.setText("看漫画");
            } else if (activity.workType == 1) {
                activity.goCartoonText.setText("看小说");
            }
        } else {
            activity.goCartoonText.setVisibility(View.GONE);
        }
        // 清空旧数据
        if (start == 0) {
            // Start 0 is the first page, so the old works are dropped. A later page, for example
            // start 20, is appended instead.
            activity.works.clear();
        }
        // 添加最新数据
        if (works != null && works.size() != 0) {
            // A null or empty list adds nothing, so an empty first page leaves the list empty.
            activity.works.addAll(works);
        }
        // The adapter receives the title on every page and then redraws with the merged list.
        activity.adapter.setFrom(title);
        activity.adapter.notifyDataSetChanged();
        // Only the indicator that started this request is stopped.
        if (loadMore) {
            activity.worksList.finishLoadMore();
        } else {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
        // 更新分页页码
        if (end != 0) {
            // end becomes the marker for the next load-more request, and 0 leaves pageIndex
            // unchanged.
            activity.pageIndex = end;
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                        Map<String, File> files) {
        if (loadMore) {
            activity.worksList.finishLoadMore();
        } else {
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params,
                          Map<String, File> files) {
        if (loadMore) {
            activity.worksList.finishLoadMore();
        } else {
            // Only a failed refresh that ends in an exception shows the load-failed state; onError
            // just stops the indicator.
            activity.worksList.showLoadFailed();
            activity.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
