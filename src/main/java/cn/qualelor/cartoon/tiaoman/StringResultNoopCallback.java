/*
 * Raw-response listener that keeps a reference to ChapterCommentFragment2 and ignores the response
 * it receives.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * String result noop callback for ChapterCommentFragment2.
 */
class StringResultNoopCallback implements ApiRequest.OnRawResponseListener {
    private final ChapterCommentFragment2 fragment;

    StringResultNoopCallback(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRawResponse(String response) {
    }
}
