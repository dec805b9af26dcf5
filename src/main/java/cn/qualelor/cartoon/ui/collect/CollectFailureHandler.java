package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * A load error only stops the recommendation pull spinner; the fragment keeps its current state.
 */
class CollectFailureHandler implements ApiRequest.OnErrorListener {
    
    final NovelCollectFragment fragment;
    
    CollectFailureHandler(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(com.d.a.a.core.Result result) {
        fragment.layoutHolder.swipeLayout.setRefreshing(false);
    }
}
