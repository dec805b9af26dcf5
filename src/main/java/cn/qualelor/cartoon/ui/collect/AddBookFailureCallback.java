/*
 * Marks the book's collect state when an add request fails, by calling updateBookCollectState on
 * the fragment with false. The add-success path passes the same false.
 */
package cn.qualelor.cartoon.ui.collect;

import cn.qualelor.cartoon.bean.NovRecomBook;
import cn.qualelor.cartoon.http.ApiRequest;

class AddBookFailureCallback implements ApiRequest.OnErrorListener {
    final NovRecomBook book;
    final NovelCollectFragment fragment;

    AddBookFailureCallback(NovelCollectFragment novelCollectFragment, NovRecomBook novRecomBook) {
        this.fragment = novelCollectFragment;
        this.book = novRecomBook;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        this.fragment.updateBookCollectState(this.book, false);
    }
}
