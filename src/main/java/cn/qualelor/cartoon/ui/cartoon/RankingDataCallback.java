/*
 * Handles a RankingFragment's ranking request. It clears the fragment's loading flag and stops the
 * matching refresh indicator. It then sets or appends parsed items using the fragment's lastId
 * cursor and updates the no-data view. onError clears the same flag and indicator but leaves the
 * items and the empty view as they are.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonRankingBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class RankingDataCallback extends StringCallback {

    final RankingFragment activity;
    final boolean refresh;

    RankingDataCallback(RankingFragment activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(String s, int i) {
        handleResponse(s, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Cleared on both paths so loadRankings, which skips while loading is true, can send
        // again.
        activity.loading = false;
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.listView != null)
                activity.listView.hideFooterView();
        }
    }

    public void handleResponse(String s, int i) {
        activity.loading = false;
        // A response arrived, so the no-network view is hidden even if the body fails to parse.
        activity.showNoNetLayout(false);
        if (refresh) {
            if (activity.refreshLayout != null)
                activity.refreshLayout.setRefreshing(false);
        } else {
            if (activity.listView != null)
                activity.listView.hideFooterView();
        }
        if (s != null) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(s,
                    CartoonRankingBean.class);
            if (baseBean != null) {
                if (baseBean.getCode() == 0) {//刷新成功
                    CartoonRankingBean rankingBean = (CartoonRankingBean) baseBean.getData();
                    if (rankingBean != null) {
                        // A refresh at cursor "0" replaces the list. With a non-zero cursor the
                        // result is appended, and that includes a refresh sent while lastId is not
                        // "0".
                        if (refresh && activity.lastId.equals("0")) {//下拉刷新成功
                            if (rankingBean.getData() != null && rankingBean.getData().size() > 0) {//数据不为空
                                activity.adapter.setItems(rankingBean.getData());
                            }
                        } else if (!activity.lastId.equals("0")) {//上拉加载更多
                            if (rankingBean.getData() != null && rankingBean.getData().size() > 0) {
                                activity.adapter.appendItems(rankingBean.getData());
                            }
                        }
                        // The cursor moves only on a non-empty page, so after an empty page lastId
                        // stays put and the next load-more asks for the same start again.
                        if (rankingBean.getData() != null && rankingBean.getData().size() > 0)
                            activity.lastId = String.valueOf(rankingBean.getEnd());
                    }
                }

            }

        }
        activity.updateNoDataLayout();

    }

}
