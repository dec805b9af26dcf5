/*
 * Success listener for an ApiRequest made for ChapterCommentFragment3; onSuccess ignores its
 * result.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class SuccessCallback implements ApiRequest.OnSuccessListener {
    final ChapterCommentFragment3 host;

    SuccessCallback(ChapterCommentFragment3 host) {
        this.host = host;
    }

    public void onSuccess(Object result) {
    }
}
