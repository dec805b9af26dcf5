/*
 * Does all its work in parseBody. The body is parsed with Gson, the list of PayBean entries is
 * handed to the fragment's pay dialog, and the dialog is shown. parseBody returns null, and every
 * other callback is empty.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class GoodsCallback extends com.d.http.client.JsonResponseHandler {
    final TiaomanDetailFragment owner;
    GoodsCallback(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        Gson gson = new Gson();
        BaseBean<ChangeGoodsBean> changeGoodsBeanBaseBean = gson.fromJson(body, new GoodsTypeToken(this).getType());
        // A response without a data object makes getData() return null, so the next line throws;
        // parseBody's throws clause passes that to the handler.
        ChangeGoodsBean bean = changeGoodsBeanBaseBean.getData();
        ArrayList<PayBean> payBeans = bean.getData();

        // An empty list still shows the dialog; only a null list skips it.
        if (payBeans != null){
            owner.payDialog.setPayBeans(payBeans);
            owner.payDialog.show();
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
