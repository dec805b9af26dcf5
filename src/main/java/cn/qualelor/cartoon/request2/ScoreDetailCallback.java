/*
 * Parses the score-detail response into a ScoreDetailBean and passes it to the BookManager's
 * ScoreListener only when parsing succeeds and the code is 0; every other outcome, network errors
 * included, is dropped silently.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ScoreDetailBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScoreDetailCallback extends StringCallback {
    final BookManager manager;

    ScoreDetailCallback(BookManager manager) {
        this.manager = manager;
    }

    @Override public void onError(Call call, Exception e, int id) {}

    @Override public void onResponse(String response, int id) { handleResponse(response, id); }

    public void handleResponse(String res, int id) {
        BaseBean<ScoreDetailBean> data = JsonParser2.parseBaseBeanQuietly(res, ScoreDetailBean.class);
        if (data != null && data.getCode() == 0) {
            ScoreDetailBean data2 = data.getData();

            manager.listener.onScoreDetail(data2);
        }
    }
}
