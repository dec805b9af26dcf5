/*
 * Raw-response listener that receives a response string and discards it without any action.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.http.ApiRequest;

class StartAppNoopTextCallback implements ApiRequest.OnRawResponseListener {
    private final StartApp app;

    StartAppNoopTextCallback(StartApp app) {
        this.app = app;
    }

    @Override
    public void onRawResponse(String response) {

    }
}
