/*
 * Applies one page of strip-list results to the owner's adapter. A refresh replaces the data and
 * stops the swipe spinner, and a load-more appends the page and sets the load state to 0. An empty
 * or missing page sets load state 2.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.qcbean.StripManInfo;
import cn.qualelor.cartoon.qcbean.StripManObj;

import java.util.List;

class StripManLoadCallback implements ApiRequest.OnSuccessListener {

    final DownloadChapterFragment owner;
    final boolean refresh;

    StripManLoadCallback(DownloadChapterFragment dcf, boolean refresh) {
        owner = dcf;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object t) {
        StripManObj strip = (StripManObj) t;
        if (strip != null) {
            // The end value is stored as owner.pageCount only when the page has items;
            // LoadMoreScrollListener passes that value to the next loadChapterList call.
            int end = strip.getEnd();
            String cdn = strip.getCdn();
            // The CDN base is set before the empty check, so even an empty page updates it.
            owner.adapter.setCdnUrl(cdn);
            List<StripManInfo> mans = strip.getData();
            if (mans != null && mans.size() != 0) {
                if (refresh) {
                    owner.adapter.setData(mans);

                    owner.swipeRefreshLayout.setRefreshing(false);

                } else {
                    owner.adapter.appendData(mans);

                    owner.adapter.setLoadState(0);
                }
                owner.pageCount = end;
            } else {
                //显示没有更多
                owner.adapter.setLoadState(2);
            }
        }
    }
}
