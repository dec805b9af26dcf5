/*
 * Result listener that copies a received hit time onto the matching collected books in
 * CollectManager.collectList.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.http.DataRequest;

class HitTimeUpdateCallback implements DataRequest.ResultListener {
    
    final NovelCollectFragment fragment;
    
    HitTimeUpdateCallback(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {}
    
    @Override
    public void onData(Object data, String url, int offline, int flagCode, int totalSize) {
        // The data is cast to HitTimeInfo, and any other type throws ClassCastException.
        HitTimeInfo t = (HitTimeInfo)data;
        // Every entry whose book id matches gets the time, so duplicates are all updated; with no
        // match nothing changes.
        for(int i = 0; i < CollectManager.collectList.size(); i++) {
            if(CollectManager.collectList.get(i).getBid() == t.getBid())
                CollectManager.collectList.get(i).setHit_time(t.getTime());
        }
    }
    
    @Override
    public void onSuccess(com.d.a.a.core.Result result) {}
    
}
