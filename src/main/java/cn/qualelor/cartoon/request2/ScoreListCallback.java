/*
 * Parses a score-list response into BaseBean<ScoreListBean>. When the code is 0, it gives
 * BookManager's listener the item list, the position fixed when the callback was created, and the
 * response's end value. Request errors, a null parse result and nonzero codes all produce no call.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class ScoreListCallback extends StringCallback {
    final BookManager owner;
    final int position;

    ScoreListCallback(BookManager owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        BaseBean<ScoreListBean> baseBean = JsonParser2.parseBaseBeanQuietly(
                response, ScoreListBean.class);

        if (baseBean != null && baseBean.getCode() == 0) {
            ScoreListBean scoreBean = baseBean.getData();

                int end=scoreBean.getEnd();
                ArrayList<ScoreListBean.ScoreItemDetailBean> items = scoreBean.getData();
                owner.listener.onScoreList(items, position, end);
        }
    }
}
