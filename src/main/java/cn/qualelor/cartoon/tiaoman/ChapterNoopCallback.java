/*
 * Finish listener that keeps a reference to ChapterCommentFragment2 and does nothing when its
 * request finishes.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Chapter noop callback for ChapterCommentFragment2.
 */
class ChapterNoopCallback implements ApiRequest.OnFinishListener {
    private final ChapterCommentFragment2 fragment;

    ChapterNoopCallback(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }
}
