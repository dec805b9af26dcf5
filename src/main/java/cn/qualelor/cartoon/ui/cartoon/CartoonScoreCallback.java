/*
 * Turns a string HTTP response into a CartoonScoreBean and hands it to the score detail activity
 * for display. onResponse casts the raw response to String and delegates to parseScore, and
 * onError does nothing, so a failed request leaves the screen unchanged.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CartoonScoreCallback extends StringCallback {
    final ScoreDetailActivity activity;

    CartoonScoreCallback(ScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception exception, int id) {
    }

    @Override
    public void onResponse(Object response, int id) {
        parseScore((String) response, id);
    }

    public void parseScore(String s, int id) {
        BaseBean response = JsonParser2.parseBaseBeanQuietly(s, CartoonScoreBean.class);
        // A null parse result ends the call; the response code is not checked here.
        if (response == null) {
            return;
        }
        CartoonScoreBean data = (CartoonScoreBean) response.getData();
        activity.showCartoon(data);
    }
}
