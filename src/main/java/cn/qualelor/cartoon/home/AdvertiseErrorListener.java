/*
 * Forwards a failed advertise request to the caller's AdvertiseCallback as onFailure and ignores
 * the result details, so a null callback turns the error into a no-op.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.home.AdvertiseLoader.AdvertiseCallback;
import cn.qualelor.cartoon.http.ApiRequest;

class AdvertiseErrorListener implements ApiRequest.OnErrorListener {
    final AdvertiseLoader loader;
    final AdvertiseCallback callback;

    AdvertiseErrorListener(AdvertiseLoader loader, AdvertiseCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onError(com.d.a.a.core.Result result) {
        if (callback != null) {
            callback.onFailure();
        }
    }

}
