/*
 * Copies a hit time from a HitTimeInfo reply into the shared static CollectManager.collectList;
 * onSuccess and onCancel do nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.bean.HitTimeInfo;
import cn.qualelor.cartoon.ui.collect.CollectManager;

/**
 * Result listener for hit time requests
 */
class PersonalHomeHitTimeHandler implements DataRequest.ResultListener {

    final PersonalHomeActivity activity;

    PersonalHomeHitTimeHandler(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(Object obj, String type, int stateCode, int displayCode, int flag) {
        // Assumes a HitTimeInfo payload and throws ClassCastException otherwise.
        HitTimeInfo info = (HitTimeInfo) obj;
        // Every entry whose bid matches is updated, so duplicates all receive the same time, and
        // no match leaves the list untouched. For example, with entries of bids 3, 7 and 3 and a
        // reply for bid 3, the first and third entries change.
        for (int i = 0; i < CollectManager.collectList.size(); i++) {
            if (CollectManager.collectList.get(i).getBid() == info.getBid()) {
                CollectManager.collectList.get(i).setHit_time(info.getTime());
            }
        }
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result) {
    }

    @Override
    public void onCancel(com.d.a.a.core.RequestData requestData) {
    }
}
