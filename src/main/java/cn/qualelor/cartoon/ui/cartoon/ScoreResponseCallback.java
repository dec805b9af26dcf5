/*
 * Turns the score request's JSON reply into a CartoonScoreBean and hands it to the detail
 * fragment's showScore.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScoreResponseCallback extends StringCallback {
    final CartoonDetailFragment fragment;

    ScoreResponseCallback(CartoonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o, int id) {
        String res = (String) o;
        handleScoreResponse(res, id);
    }

    /**
     * Errors are ignored, so the fragment is left untouched.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleScoreResponse(String res, int id) {
        BaseBean<CartoonScoreBean> baseBean = JsonParser2.parseBaseBeanQuietly(res, CartoonScoreBean.class);
        // If parsing returns null, there is no score to show.
        if (baseBean == null) {
            return;
        }
        // The result code is not checked. showScore receives whatever data the wrapper holds,
        // which may be null.
        CartoonScoreBean info = baseBean.getData();
        fragment.showScore(info);
    }
}
