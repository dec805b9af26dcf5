/*
 * Error callback for the detail fragment's comment request; errors are ignored and the comment
 * area stays as it was.
 */
package cn.qualelor.cartoon.tiaoman;

import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyErrorCallback2 implements ApiRequest.OnErrorListener {
    final TiaomanDetailFragment2 fragment;

    EmptyErrorCallback2(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Result error) {

    }
}
