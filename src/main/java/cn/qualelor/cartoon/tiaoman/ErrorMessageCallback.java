/*
 * Passes a request's raw response text to owner.saveReadProgress with the argument 35, but only
 * while owner.pageCount is still zero.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class ErrorMessageCallback implements ApiRequest.OnRawResponseListener {

    final DownloadChapterFragment owner;

    ErrorMessageCallback(DownloadChapterFragment dcf) {
        owner = dcf;
    }

    @Override
    public void onRawResponse(String rawResponse) {
        if (owner.pageCount == 0) {
            owner.saveReadProgress(35, rawResponse);
        }
    }
}
