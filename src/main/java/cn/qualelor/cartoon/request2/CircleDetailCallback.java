/*
 * Receives the circle-detail response for CircleDetailPresenter. A non-empty body goes to
 * handleDetail along with the pull-to-refresh flag; on a request error the view gets a fixed
 * failure message.
 */
package cn.qualelor.cartoon.request2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CircleDetailCallback extends StringCallback {
    final CircleDetailPresenter owner;
    final boolean pullToRefresh;

    CircleDetailCallback(CircleDetailPresenter owner, boolean pullToRefresh) {
        super();
        this.owner = owner;
        this.pullToRefresh = pullToRefresh;
    }

    public void onError(Call call, Exception e, int id) {
        owner.view.onMessage("获取数据失败");
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        // A null or empty body is dropped without telling the view.
        if (response != null && !response.equals("")) {
            owner.handleDetail(response, pullToRefresh);
        }
    }
}
