/*
 * Delete-result listener that, on success, calls CollectManager.removeCollectBook with the stored
 * page index and the current user id. The reported state and bid are not used, and a failed delete
 * does nothing.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.AppContext;

class PageRetryCallback implements CollectManager.DeleteCollectTask.DeleteResultListener {
    
    final NovelCollectFragment fragment;
    final AppContext appContext;
    final int pageIndex;
    
    PageRetryCallback(NovelCollectFragment fragment, AppContext appContext,
        int pageIndex) {
        this.fragment = fragment;
        this.appContext = appContext;
        this.pageIndex = pageIndex;
    }
    
    @Override
    public void onDeleteSuccess(int state, int bid) {
        CollectManager.removeCollectBook(
            appContext, pageIndex, appContext.getUserId(), true);
    }
    
    @Override
    public void onDeleteFailed(int state, int respCode) {
    }
    
}
