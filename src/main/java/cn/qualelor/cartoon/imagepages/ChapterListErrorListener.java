/*
 * Ends a failed chapter list request with no retry, message or state change; onError never reads
 * the result it is given.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.http.ApiRequest;

/**
 * Error listener of the chapter list request: a failure keeps the chapters already shown.
 */
class ChapterListErrorListener implements ApiRequest.OnErrorListener {
    final ImagePagerActivity activity;

    ChapterListErrorListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.d.a.a.core.Result errorInfo) {
        // ignored
    }
}
