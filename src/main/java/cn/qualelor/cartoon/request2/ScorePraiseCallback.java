/*
 * Parses a praise response into BaseBean<ScorePraiseBean> and passes its data to BookManager's
 * listener through onScorePraise. This happens only when the parse returns a bean with code 0;
 * errors and other codes are silent.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ScorePraiseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScorePraiseCallback extends StringCallback {
    final BookManager owner;

    ScorePraiseCallback(BookManager owner) {
        super();
        this.owner = owner;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    public void handleResponse(String response, int id) {
        BaseBean<ScorePraiseBean> baseBean = JsonParser2.parseBaseBeanQuietly(
                response, ScorePraiseBean.class);

        if (baseBean != null && baseBean.getCode() == 0) {
            ScorePraiseBean bean = baseBean.getData();
            owner.listener.onScorePraise(bean);
        }
    }
}
