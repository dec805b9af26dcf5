/*
 * Passes the decoded advertise list from a successful request to the caller's AdvertiseCallback,
 * and does nothing when no callback was given.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.home.AdvertiseLoader.AdvertiseCallback;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.List;

class AdvertiseSuccessListener implements ApiRequest.OnSuccessListener {
    final AdvertiseLoader loader;
    final AdvertiseCallback callback;

    AdvertiseSuccessListener(AdvertiseLoader loader, AdvertiseCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        // Generic erasure leaves this cast unchecked: it relies on the request decoding with
        // SquareAdvertiseTypeToken, and elements of another type fail only when used.
        List<SquareAdvertise> list = (List<SquareAdvertise>) result;
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

}
