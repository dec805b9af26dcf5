/*
 * Raw-response listener registered by AdvertiseLoader on its request; it holds the loader and
 * discards the text it receives.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.http.ApiRequest;

class AdvertiseMessageListener implements ApiRequest.OnRawResponseListener {
    final AdvertiseLoader loader;

    AdvertiseMessageListener(AdvertiseLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRawResponse(String data) {
        // The raw response is not used.
    }

}
