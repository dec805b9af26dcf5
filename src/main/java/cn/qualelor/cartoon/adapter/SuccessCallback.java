/*
 * Success listener tied to a SquareNewestAdapter; its onSuccess ignores the result.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class SuccessCallback implements ApiRequest.OnSuccessListener {
    final SquareNewestAdapter adapter;

    SuccessCallback(SquareNewestAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object result) {
    }
}
