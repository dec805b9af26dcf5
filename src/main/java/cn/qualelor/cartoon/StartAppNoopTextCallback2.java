/*
 * A second raw-response listener that likewise ignores the response text it is given.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.http.ApiRequest;

class StartAppNoopTextCallback2 implements ApiRequest.OnRawResponseListener {
    private final StartApp app;

    StartAppNoopTextCallback2(StartApp app) {
        this.app = app;
    }

    @Override
    public void onRawResponse(String response) {

    }
}
