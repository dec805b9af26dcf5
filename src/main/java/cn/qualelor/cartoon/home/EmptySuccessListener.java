/*
 * Success listener that takes no action when a request succeeds, whatever result object it
 * receives.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.http.ApiRequest;

class EmptySuccessListener implements ApiRequest.OnSuccessListener {

    final TopicListLoader options;

    EmptySuccessListener(TopicListLoader options) {
        this.options = options;
    }

    @Override
    public void onSuccess(Object object) {
    }
}
