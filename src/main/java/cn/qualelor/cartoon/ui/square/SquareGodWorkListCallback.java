/*
 * Applies a page of the author's works to the activity. onSuccess merges the returned list into
 * works, sets the adapter's header URL and stores the next start in currentPage. isRefresh picks
 * which indicator to stop: the swipe spinner for pull-to-refresh or the list footer for load-more.
 * Every outcome, onFinish included, stops that indicator.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class SquareGodWorkListCallback implements cn.qualelor.cartoon.common.BaseRequestTask.RequestCallback
{
    final SquareGodWorkActivity activity;
    /**
     * True for a pull-to-refresh request and false for a load-more request.
     */
    final boolean isRefresh;

    SquareGodWorkListCallback(SquareGodWorkActivity activity, boolean isRefresh)
    {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result, Map<String, Object> params, Map<String, File> files)
    {
        Map map = (Map)result;
        int start = (Integer)map.get("start");
        int end = (Integer)map.get("end");
        String head = (String)map.get("head");
        ArrayList list = (ArrayList)map.get("list");
        // A missing or empty list leaves works unchanged.
        if (list != null && list.size() != 0)
        {
            // A start of 0 marks the first page, so old works are dropped first. For example,
            // start 0 with 10 items leaves exactly those 10, while a later page with start 10
            // appends to them.
            if (start == 0)
            {
                activity.works.clear();
            }
            activity.works.addAll(list);
        }
        else if (!isRefresh && activity.works != null && activity.works.size() != 0)
        {
        }
        // The header URL is set and the adapter notified even when no items arrived.
        activity.workAdapter.setHeaderUrl(head);
        activity.workAdapter.notifyDataSetChanged();
        if (isRefresh)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        else
        {
            activity.workListView.hideFooterView();
        }
        // An end of 0 means there is no next page, so load-more stays off until a page with a
        // next one arrives.
        if (end != 0)
        {
            activity.currentPage = end;
        }
        // hideBoolean gets whether another page exists. For example, end 20 stores 20 for the next
        // load-more, while end 0 keeps the old currentPage.
        activity.workListView.hideBoolean(end != 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onError(ApiError apierror, Map<String, Object> params, Map<String, File> files)
    {
        // Errors only stop the indicator and leave works and currentPage as they were.
        if (isRefresh)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        else
        {
            activity.workListView.hideFooterView();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onException(ApiException e, Map<String, Object> params, Map<String, File> files)
    {
        if (isRefresh)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        else
        {
            activity.workListView.hideFooterView();
        }
    }

    @Override
    public void onFinish()
    {
        if (isRefresh)
        {
            activity.refreshLayout.setRefreshing(false);
        }
        else
        {
            activity.workListView.hideFooterView();
        }
    }
}
