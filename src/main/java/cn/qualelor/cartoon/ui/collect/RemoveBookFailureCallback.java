/*
 * Restores the book's collect state when a remove request fails, by calling updateBookCollectState
 * on the fragment with true. The remove-success path passes the same true.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.http.ApiRequest;

class RemoveBookFailureCallback implements ApiRequest.OnErrorListener {
    final NovRecomBook book;
    final NovelCollectFragment fragment;

    RemoveBookFailureCallback(NovelCollectFragment novelCollectFragment, NovRecomBook novRecomBook) {
        this.fragment = novelCollectFragment;
        this.book = novRecomBook;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        this.fragment.updateBookCollectState(this.book, true);
    }
}
