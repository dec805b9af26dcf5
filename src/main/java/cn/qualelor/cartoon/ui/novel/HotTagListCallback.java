package cn.qualelor.cartoon.ui.novel;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.CategroyHotObj;

/**
 * 热门分类回调
 */
class HotTagListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    HotTagListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        outer.bindHotCategories((CategroyHotObj) data);
    }

    @Override
    public void onSuccess(Result ret) {
    }

    @Override
    public void onCancel(RequestData cancel) {
    }
}
