/*
 * Fetches label data for HighsScoreBookActivity. A response with code 0 and a non-empty area label
 * list is passed to activity.showLabels. Network errors and empty or failed responses are ignored,
 * so no labels appear and no error view is set.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HighsScreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class HighScoreBookActivityCallback extends StringCallback {
    private final HighsScoreBookActivity activity;

    HighScoreBookActivityCallback(HighsScoreBookActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleResponse((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    public void handleResponse(String response, int id) {
        if (response != null) {
            BaseBean<HighsScreBean> bean = JsonParser2.parseBaseBeanQuietly(response, HighsScreBean.class);
            if (bean != null && bean.getCode() == 0) {
                HighsScreBean highsScreBean = bean.getData();
                if (highsScreBean != null && highsScreBean.getArea_lable() != null && highsScreBean.getArea_lable().size() > 0)
                    activity.showLabels(highsScreBean.getArea_lable());
            }
        }

    }
}
