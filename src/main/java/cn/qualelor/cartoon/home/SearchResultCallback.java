/*
 * Relays a SearchBooksRequest's progress to the popup listener: the request's start is reported as
 * onCancel, a result list as onResult and a failure as onResultCleared.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.SearchBooksRequest;

import java.util.List;

final class SearchResultCallback implements SearchBooksRequest.SearchCallback {
    final SearchPopupController.SearchPopupListener listener;
    final SearchPopupController controller;

    SearchResultCallback(SearchPopupController.SearchPopupListener listener, SearchPopupController controller) {
        this.listener = listener;
        this.controller = controller;
    }

    @Override
    public void onStart(int type) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(int type, List<CartoonBookDetailInfo> books, int page) {
        if (listener != null) {
            listener.onResult(books);
        }
        // startSearch reads the stored type back through getResultType, so the next non-append
        // search reuses the last result type; the page is kept for getResultPage.
        controller.setResultType(type);
        controller.setResultPage(page);
    }

    @Override
    public void onFailure() {
        if (listener != null) {
            listener.onResultCleared();
        }
    }

}
