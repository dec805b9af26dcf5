/*
 * Loads the recharge goods list into the activity's pay dialog. All the work happens in parseBody,
 * which parses the body, gives the pay options to the dialog and shows it. The other hooks are
 * empty, so a failed request shows nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import java.util.ArrayList;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.google.gson.Gson;

class GoodsLoadCallback extends com.d.http.client.JsonResponseHandler {
    final TiaomanDownloadActivity activity;
    GoodsLoadCallback(TiaomanDownloadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {

    }

    @Override
    protected com.d.a.a.core.Result parseBody(String s, com.d.a.a.core.Result result) throws Exception {
        BaseBean<ChangeGoodsBean> data = new Gson().fromJson(s, new GoodsListType(this).getType());
        // A null data object throws here. A null goods list skips the block and leaves the dialog
        // hidden.
        ChangeGoodsBean c = data.getData();
        ArrayList<PayBean> pays = c.getData();
        if (pays != null) {
            this.activity.payDialog.setPayBeans(pays);
            this.activity.payDialog.show();
        }
        // The dialog has already been shown during parsing, and this method returns null as its
        // Result.
        return null;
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
