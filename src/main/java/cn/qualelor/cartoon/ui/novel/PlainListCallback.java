/*
 * Passes the result of a DataRequest straight to NovelRecommendFragment's setTitles as a raw
 * ArrayList; onSuccess and onCancel do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;

import java.util.ArrayList;

/**
 * 列表回调
 */
class PlainListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    PlainListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        // Unlike the other list callbacks, this one does not filter null or empty data, so either
        // reaches setTitles unchanged.
        ArrayList list = (ArrayList) data;
        outer.setTitles(list);
    }

    @Override
    public void onSuccess(Result ret) {
    }

    @Override
    public void onCancel(RequestData cancel) {
    }
}
