/*
 * Turns the book score response into a CartoonScoreBean and passes it to the BookManager's
 * ScoreListener; network errors are dropped without notice.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonScoreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class CartoonScoreCallback extends StringCallback {
    final BookManager manager;

    CartoonScoreCallback(BookManager manager) {
        this.manager = manager;
    }

    @Override public void onError(Call call, Exception e, int id) { }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    public void handleResponse(String res, int id) {
        // If parsing returns null, there is no score to pass on.
        BaseBean<CartoonScoreBean> data = JsonParser2.parseBaseBeanQuietly(res, CartoonScoreBean.class);
        if (data == null) {
            return;
        }

        // Unlike ScoreDetailCallback, this does not check the response code, so whatever getData
        // returns is forwarded to onCartoonScore.
        CartoonScoreBean score = data.getData();
        manager.listener.onCartoonScore(score);
    }
}
