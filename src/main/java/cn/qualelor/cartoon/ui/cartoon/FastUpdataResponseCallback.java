/*
 * Handles the OkHttp string response for FastUpdataActivity's list. Both success and error end the
 * indicator that matches the request kind: the spinner for a refresh, the load-more footer
 * otherwise. A body parsed as BaseBean<HighsScreBean> is used only when the code is 0 and the data
 * is non-null. Its end offset becomes the next pageStart, and its item list replaces the adapter
 * contents on refresh or is appended on load more. Types 0 and 1 take the list from data, other
 * types from area_data. The empty-state view is updated after each response but not after an
 * error.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HighsScreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class FastUpdataResponseCallback extends StringCallback {
    private final boolean refresh;
    private final FastUpdataActivity activity;

    FastUpdataResponseCallback(FastUpdataActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object o, int i) {
        // The StringCallback delivers the body text as an Object, so it is cast back to String
        // before parsing.
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.recyclerView != null)
                activity.recyclerView.setOnLoadFinish(true);
        }
    }

    public void handleResponse(String response, int id) {
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.recyclerView != null)
                activity.recyclerView.setOnLoadFinish(true);
        }
        if (response != null) {
            // A null parse result or a nonzero code skips all paging and list updates, so only the
            // indicator and empty-state changes take effect.
            BaseBean<HighsScreBean> bean = JsonParser2.parseBaseBeanQuietly(response, HighsScreBean.class);
            if (bean != null && bean.getCode() == 0) {
                HighsScreBean highsScreBean = bean.getData();
                if (highsScreBean != null) {
                    // pageStart is overwritten before the list is checked, so a response with an
                    // empty list still moves the offset forward.
                    activity.pageStart = highsScreBean.getEnd();
                    // An end of 0 turns off load more on the recycler view. The load-more listener
                    // also refuses 0 for types 0 and 1.
                    if (activity.pageStart == 0 && activity.recyclerView != null)
                        activity.recyclerView.setLoadMoreFreshing(false);
                    // Null or empty lists are ignored in both modes, so a refresh that returns no
                    // items keeps the previous items on screen.
                    if (refresh) {
                        switch (activity.listType) {
                            case 0:
                                if (highsScreBean != null && highsScreBean.getData() != null && highsScreBean.getData().size() > 0)
                                    activity.adapter.setItems(highsScreBean.getData());
                                break;
                            case 1:
                                if (highsScreBean != null && highsScreBean.getData() != null && highsScreBean.getData().size() > 0)
                                    activity.adapter.setItems(highsScreBean.getData());
                                break;
                            default:
                                if (highsScreBean != null && highsScreBean.getArea_data() != null && highsScreBean.getArea_data().size() > 0)
                                    activity.adapter.setItems(highsScreBean.getArea_data());
                                break;
                        }
                    } else {
                        switch (activity.listType) {
                            case 0:
                                if (highsScreBean != null && highsScreBean.getData() != null && highsScreBean.getData().size() > 0)
                                    activity.adapter.addItems(highsScreBean.getData());
                                break;
                            case 1:
                                if (highsScreBean != null && highsScreBean.getData() != null && highsScreBean.getData().size() > 0)
                                    activity.adapter.addItems(highsScreBean.getData());
                                break;
                            default:
                                if (highsScreBean != null && highsScreBean.getArea_data() != null && highsScreBean.getArea_data().size() > 0)
                                    activity.adapter.addItems(highsScreBean.getArea_data());
                                break;
                        }

                    }
                }
            }

        }
        // Runs for every non-error response, including empty or unparseable bodies.
        activity.showNoDataView();
    }
}
