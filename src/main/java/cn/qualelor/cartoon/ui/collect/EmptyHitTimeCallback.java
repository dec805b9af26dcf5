/*
 * Result listener for a hit-time request whose result is ignored: the cancel, data and success
 * callbacks all do nothing, so no state changes.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.DataRequest;

class EmptyHitTimeCallback implements DataRequest.ResultListener {
    
    final NovelCollectFragment fragment;
    
    EmptyHitTimeCallback(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {}
    
    @Override
    public void onData(Object data, String url, int offline, int flagCode, int totalSize) {}
    
    @Override
    public void onSuccess(com.d.a.a.core.Result result) {}
}
