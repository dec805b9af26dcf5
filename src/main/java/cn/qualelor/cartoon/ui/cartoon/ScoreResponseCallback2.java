/*
 * Parses a score response for ReadFinishdActivity and passes the score to updateScoreView. Errors
 * are ignored and leave the view as it is.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScoreResponseCallback2 extends StringCallback {

    final ReadFinishdActivity activity;

    ScoreResponseCallback2(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s, int i) {
        handleResponse(s, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    public void handleResponse(String s, int i) {
        // The response code is not checked: any body that parses with non-null data updates the
        // score.
        BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(s,
                CartoonScoreBean.class);
        if (baseBean != null) {
            CartoonScoreBean scoreBean = (CartoonScoreBean) baseBean
                    .getData();
            if (scoreBean != null) {
                activity.updateScoreView(scoreBean.getScore());
            }
        }
    }
}
