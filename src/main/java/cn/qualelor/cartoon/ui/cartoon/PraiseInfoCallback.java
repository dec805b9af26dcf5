/*
 * Loads a comic's praise state into activity.praiseInfo and refreshes the praise view. A null
 * body, a failed parse, a nonzero code or missing data leaves the earlier state and view
 * unchanged.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonPraiseInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 漫画点赞信息回调
 */
class PraiseInfoCallback extends StringCallback {
    final ReadFinishdActivity activity;

    PraiseInfoCallback(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        onPraiseInfoLoaded((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void onPraiseInfoLoaded(String response, int id) {
        if (response == null) {
            return;
        }
        BaseBean<CartoonPraiseInfo> bean = JsonParser2.parseBaseBeanQuietly(response, CartoonPraiseInfo.class);
        if (bean == null || bean.getCode() != 0) {
            return;
        }
        // praiseInfo is replaced only with non-null data; PraiseToggleCallback later reads and
        // changes this same object without a null check, so it has to be loaded before a toggle
        // reply arrives.
        if (bean.getData() != null) {
            this.activity.praiseInfo = bean.getData();
            this.activity.updatePraiseView();
        }
    }
}
