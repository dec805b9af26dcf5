/*
 * API success listener bound to the detail activity; its handler does nothing with the response.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class SquareDetailSuccessCallback implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;

    SquareDetailSuccessCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseData) {
    }
}
