/*
 * A finish listener for a ChapterCommentFragment3 request that does nothing when the request
 * finishes.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyRefreshCallback implements ApiRequest.OnFinishListener {

    final ChapterCommentFragment3 owner;

    EmptyRefreshCallback(ChapterCommentFragment3 ccf) {
        owner = ccf;
    }

    @Override
    public void onFinish() {

    }
}
