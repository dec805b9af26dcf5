/*
 * On a raw response, stores the response text in cache slot 37 through the fragment, but only when
 * that slot is null or empty, so an existing cached copy is kept.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.http.ApiRequest;

class CollectErrorHandler implements ApiRequest.OnRawResponseListener {
    
    final NovelCollectFragment fragment;
    
    CollectErrorHandler(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRawResponse(String responseTxt) {
        String respTxt = DataCache.getCache(
            fragment.appContext.getApiClient(), 37);
        if(respTxt == null || "".equals(respTxt)) {
            fragment.saveCacheData(
                37, responseTxt);
        }
    }
}
