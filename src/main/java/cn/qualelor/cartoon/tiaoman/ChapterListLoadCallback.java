/*
 * Parses the goods list response and schedules the buy dialog. parseBody reads the nested data
 * list with Gson through ChangeGoodsTypeToken, then posts ShowPayListRunnable2 to run 200 ms later
 * on a new Handler. That runnable reads the chapter id and price stored here when it fills the
 * dialog. The other callbacks are empty, so the dialog appears only through parseBody.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Handler;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Loads the goods list and then shows the buy dialog.
 */
class ChapterListLoadCallback extends JsonResponseHandler {

    final TiaomanReadActivity activity;
    final int chapterId;
    final double price;

    ChapterListLoadCallback(TiaomanReadActivity activity, int chapterId, double price) {
        this.activity = activity;
        this.chapterId = chapterId;
        this.price = price;
    }

    @Override
    protected Result parseBody(String body, Result result) throws Exception {
        // If the response has no data object, goodsBean is null and the next call throws out of
        // parseBody.
        BaseBean<ChangeGoodsBean> baseBean2 = new Gson().fromJson(body, new
                ChangeGoodsTypeToken(this).getType());
        ChangeGoodsBean goodsBean = baseBean2.getData();
        ArrayList<PayBean> postList = goodsBean.getData();
        // The list may still be null; ShowPayListRunnable2 checks it before touching the dialog.
        new Handler().postDelayed(new ShowPayListRunnable2(this, postList), 200);
        return null;
    }

    @Override
    public void onStart(RequestData request) {
    }

    @Override
    public void onResult(Object obj, RequestData request) {
    }

    @Override
    public void onSuccess(Result result, RequestData request) {
    }

    @Override
    public void onFailure(Result result, RequestData request) {
    }

    @Override
    public void onCacheFlag(boolean isFinal, RequestData request) {
    }
}
