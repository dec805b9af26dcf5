/*
 * Handles HighScoreFragment's list response. Both success and error end the indicator that matches
 * the request kind. A parsed BaseBean<HighsScreBean> with code 0 updates page from its end value.
 * Its area_data then replaces the adapter contents on refresh or is appended on load more.
 * updateEmptyView runs after every non-error response.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HighsScreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class HighScoreResponseCallback extends StringCallback {
    private final HighScoreFragment fragment;
    private final boolean refresh;

    HighScoreResponseCallback(HighScoreFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (refresh) {
            if (fragment.refreshLayout != null)
                fragment.refreshLayout.setRefreshing(false);
        } else {
            if (fragment.recyclerView != null)
                fragment.recyclerView.setOnLoadFinish(true);
        }
    }

    public void handleResponse(String response, int id) {
        if (refresh) {
            if (fragment.refreshLayout != null)
                fragment.refreshLayout.setRefreshing(false);
        } else {
            if (fragment.recyclerView != null)
                fragment.recyclerView.setOnLoadFinish(true);
        }
        if (response != null) {
            BaseBean<HighsScreBean> bean = JsonParser2.parseBaseBeanQuietly(response, HighsScreBean.class);
            if (bean != null && bean.getCode() == 0) {
                HighsScreBean highsScreBean = bean.getData();
                if (highsScreBean != null) {
                    // page is overwritten whenever data is present, even when the list is empty.
                    // An end of 0 turns off load more here and also makes loadData refuse the next
                    // load more.
                    fragment.page = highsScreBean.getEnd();
                    if (fragment.page == 0 && fragment.recyclerView != null)
                        fragment.recyclerView.setLoadMoreFreshing(false);
                }
                // A null or empty area_data leaves the adapter unchanged, so a refresh returning
                // nothing keeps the old items.
                if (refresh) {
                    if (highsScreBean != null && highsScreBean.getArea_data() != null && highsScreBean.getArea_data().size() > 0)
                        fragment.adapter.setItems(highsScreBean.getArea_data());
                } else {
                    if (highsScreBean != null && highsScreBean.getArea_data() != null && highsScreBean.getArea_data().size() > 0)
                        fragment.adapter.addItems(highsScreBean.getArea_data());

                }

            }

        }
        fragment.updateEmptyView();
    }
}
