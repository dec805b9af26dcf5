package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Load errors are ignored; the fragment keeps its current state.
 */
class CollectFailureHandler implements ApiRequest.OnErrorListener {
    
    final NovelCollectFragment fragment;
    
    CollectFailureHandler(NovelCollectFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onError(com.d.a.a.core.Result result) {
    }
}
