/*
 * Parses the change-goods response for BookDownSelectActivity with Gson into a BaseBean wrapping a
 * ChangeGoodsBean, using ChangeGoodsTypeToken2 to keep the generic type. It then hands the inner
 * PayBean list to the activity's buy dialog and shows it. All work happens inside parseBody, since
 * every other callback is empty.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class ChangeGoodsCallback extends com.d.http.client.JsonResponseHandler {
    final BookDownSelectActivity activity;

    ChangeGoodsCallback(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        BaseBean<ChangeGoodsBean> obj = (BaseBean) new Gson().fromJson(body, new ChangeGoodsTypeToken2(this).getType());
        ArrayList<PayBean> beans = ((ChangeGoodsBean) obj.getData()).getData();
        // A null list leaves the buy dialog untouched, so nothing appears when the response
        // carries no goods.
        if (beans != null) {
            this.activity.buyDialog.setPayBeans(beans);
            this.activity.buyDialog.show();
        }
        return null;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onResult(Object responseData, com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData request) {
    }

    @Override
    public void onCacheFlag(boolean fromCache, com.d.a.a.core.RequestData request) {
    }
}
