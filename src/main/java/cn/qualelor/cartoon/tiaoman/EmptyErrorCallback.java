/*
 * Error listener for reader API requests that does nothing, so a failed request shows no message
 * and changes no state.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

import com.d.a.a.core.Result;

/**
 * 接口错误的空回调。
 *
 * @see TiaomanChapterReadActivity
 */
class EmptyErrorCallback implements ApiRequest.OnErrorListener {

    final TiaomanChapterReadActivity activity;

    EmptyErrorCallback(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Result result) {
        // 空实现 —— 加载失败不处理
    }
}
