/*
 * Adds one page of novels to the list activity. The first page, at startIndex 0, replaces the list
 * and later pages are appended. startIndex then moves to the response's end value for the next
 * request.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.NovelOtherInfo;

class NovelMoreListLoadCallback implements ApiRequest.OnSuccessListener {
    final NovelMoreListActivity activity;

    NovelMoreListLoadCallback(NovelMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (obj != null) {
            NovelOtherInfo info = (NovelOtherInfo) obj;
            // A page with null or empty data returns here, before the requested flag below is
            // reached.
            if (info.data == null || info.data.size() == 0)
                return;
            if (activity.startIndex == 0) {
                activity.novelList.clear();
            }
            activity.novelList.addAll(info.data);
            activity.adapter.notifyDataSetChanged();

            activity.startIndex = info.end;
        }
        // A null result skips the list update but still clears the flag.
        activity.requested = false;
    }
}
