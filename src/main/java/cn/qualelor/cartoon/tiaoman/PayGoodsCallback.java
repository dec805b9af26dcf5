/*
 * Parses the goods list for the buy dialog inside parseBody itself. Gson reads the body as
 * BaseBean<ChangeGoodsBean>, and when the inner PayBean list is present, the activity's buy dialog
 * is filled and shown. The remaining callbacks are empty, so all visible work happens during
 * parsing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.ArrayList;

/** 支付商品信息响应回调 */
class PayGoodsCallback extends com.d.http.client.JsonResponseHandler {
    final TiaomanChapterActivity activity;

    PayGoodsCallback(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        Gson gson = new Gson();
        BaseBean<ChangeGoodsBean> baseBean = gson.fromJson(
                body, new PayGoodsTypeToken(this).getType()
        );
        ChangeGoodsBean changeGoodsBean = baseBean.getData();
        ArrayList<PayBean> payBeans = changeGoodsBean.getData();
        // A missing goods list leaves the dialog hidden; a null outer data object throws before
        // this check is reached.
        if (payBeans != null) {
            activity.chapterBuyDialog.setPayBeans(payBeans);
            activity.chapterBuyDialog.show();
        }
        // No Result is returned; none of the callbacks below use one.
        return null;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean hasCache, com.d.a.a.core.RequestData requestData) {
    }
}
