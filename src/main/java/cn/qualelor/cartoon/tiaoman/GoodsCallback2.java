/*
 * Handles the response of a goods request for the detail activity. parseBody deserializes the JSON
 * into a BaseBean wrapping a ChangeGoodsBean through GoodsTypeToken2, then gives the nested pay
 * options to the activity's recharge dialog and shows it. The lifecycle callbacks are empty, so
 * all the work happens during parsing.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class GoodsCallback2 extends com.d.http.client.JsonResponseHandler {
    final TiaomanNewDetailActivity activity;

    GoodsCallback2(TiaomanNewDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String s, com.d.a.a.core.Result result) throws Exception {
        // The token subclass keeps the full generic type, so Gson builds BaseBean<ChangeGoodsBean>
        // with typed nested data.
        BaseBean<ChangeGoodsBean> baseBean = new Gson().fromJson(s, new GoodsTypeToken2(this).getType());
        ArrayList<PayBean> payBeans = baseBean.getData().getData();
        // A null list leaves the dialog hidden.
        if (payBeans != null) {
            activity.rechargeDialog.setPayBeans(payBeans);
            activity.rechargeDialog.show();
        }

        return null;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onResult(Object o, com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {

    }

    @Override
    public void onCacheFlag(boolean b, com.d.a.a.core.RequestData requestData) {

    }
}
