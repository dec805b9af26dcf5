/*
 * Finish callback for the detail fragment's comment request; it does nothing when the request
 * ends.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptyCompleteCallback implements ApiRequest.OnFinishListener {
    final TiaomanDetailFragment2 fragment;

    EmptyCompleteCallback(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }
}
