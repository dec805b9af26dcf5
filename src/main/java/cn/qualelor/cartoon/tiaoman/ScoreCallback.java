/*
 * Parses a string response into a CartoonScoreBean wrapper and hands the data to showScore only
 * when parsing succeeds and the code is 0. Network errors and other codes change nothing, and the
 * data passed on may still be null.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ScoreCallback extends StringCallback {
    final TiaomanDetailFragment3 fragment;

    ScoreCallback(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        BaseBean<CartoonScoreBean> bean = JsonParser2.parseBaseBeanQuietly(response, CartoonScoreBean.class);
        if (bean != null && bean.getCode() == 0) {
            CartoonScoreBean scoreBean = bean.getData();
            this.fragment.showScore(scoreBean);
        }
    }
}
