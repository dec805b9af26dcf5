/*
 * Parses a score detail response and shows it on the activity only when parsing succeeds and the
 * code is 0. Any other code, an unparseable body or a network error leaves the screen unchanged.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ScoreDetailBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ScoreDetailCallback extends StringCallback {
    final ScoreDetailActivity activity;

    ScoreDetailCallback(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        parseDetail((String) response, id);
    }

    public void parseDetail(String s, int id) {
        BaseBean response = JsonParser2.parseBaseBeanQuietly(s, ScoreDetailBean.class);
        // The null check must come first, because getCode is called on the parsed bean.
        if (response != null && response.getCode() == 0) {
            ScoreDetailBean data = (ScoreDetailBean) response.getData();
            activity.showDetail(data);
        }
    }
}
