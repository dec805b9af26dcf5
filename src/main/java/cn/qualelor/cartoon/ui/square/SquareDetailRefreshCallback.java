/*
 * On a successful API response, clears the activity's canRefresh flag and then runs its
 * comment-sent handler, without reading the response data.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.http.ApiRequest;

class SquareDetailRefreshCallback implements ApiRequest.OnSuccessListener {
    final SquareDetailNewActivity activity;

    SquareDetailRefreshCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object responseData) {
        activity.canRefresh = false;
        activity.onCommentSent();
    }
}
