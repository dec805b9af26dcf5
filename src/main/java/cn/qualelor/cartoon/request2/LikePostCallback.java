/*
 * Handles the reply to a like request made by PostLiker. The response is logged and its code
 * checked. On success the view is told which list position was liked, and the same response is
 * passed to showGetScoreDialog.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class LikePostCallback extends StringCallback {
    final PostLiker loader;
    /**
     * The row index in the caller's list, carried from likePost so that the success callback can
     * name the row.
     */
    final int position;

    LikePostCallback(PostLiker loader, int position) {
        super();
        this.loader = loader;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        String responseText = (String) response;
        handleResponse(responseText, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showToast(loader.context, R.string.request_failed);
    }

    public void handleResponse(String responseText, int id){
        Logger.logErrorWithTag(PostLiker.class.getSimpleName(), responseText);
        int code = ResponseParser.checkCode(responseText, loader.context);
        // Only a code of 0 leads to any action in this method.
        if (code == 0) {
            // 点赞成功
            loader.view.onSelected(position);
            JsonUtils j = new JsonUtils();
            j.showGetScoreDialog(responseText, loader.context);
        }
    }
}
