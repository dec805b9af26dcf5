/*
 * DataRequest listener that treats the delivered object as a NovelCollectInfo and passes its data
 * list to TaNovelCollectFragment.showCollects. The success and cancel callbacks do nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.qcbean.NovelCollectInfo;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import java.util.List;

class TaNovelCollectDataListener implements DataRequest.ResultListener {
    final TaNovelCollectFragment fragment;

    TaNovelCollectDataListener(TaNovelCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Result _t) {

    }

    @Override
    public void onCancel(RequestData _t) {

    }

    @Override
    public void onData(Object _t, String _id, int _page, int _total, int _f) {
        // The cast expects the request to have been parsed into NovelCollectInfo; the id, page and
        // total arguments are ignored.
        NovelCollectInfo info = (NovelCollectInfo) _t;
        List<NovelBookCollect> list = info.getData();
        fragment.showCollects(list);
    }
}
