/*
 * Ignores failures of the count request, so the header keeps whatever count it showed before.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentCountErrorCallback implements ApiRequest.OnErrorListener {
    final ChapterCommentFragment owner;

    CommentCountErrorCallback(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {

    }
}
