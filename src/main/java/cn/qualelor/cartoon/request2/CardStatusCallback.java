/*
 * Turns the reply to a request from CardReportHelper.submitReportOrDelete into listener messages
 * and row removal. Codes 0 and 68 both remove the row at position, and the message depends on the
 * action. For action 0 on code 68, a non-empty server msg takes the place of the local text. Other
 * codes show only the server's msg, and only when it is non-empty; network errors are ignored.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class CardStatusCallback extends StringCallback {

    CardReportHelper owner;
    final int action;
    final int position;

    CardStatusCallback(CardReportHelper owner, int action, int position) {
        this.owner = owner;
        this.action = action;
        this.position = position;
    }

    @Override
    public void onResponse(Object o, int id) {
        handleStatusResponse((String) o, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleStatusResponse(String body, int id){
        Logger.logErrorWithTag(CardReportHelper.class.getSimpleName(), body);
        int code = JsonUtils.getJsonInt(body, "code");
        // Only actions 0 and 2 get a message; for example, action 1 with code 0 calls only
        // onSelected.
        if (code == 0) {
            if (action == 0) {// delete card or comment
                owner.listener.onMessage(owner.context.getString(R.string.square_delete_success));
            } else if (action == 2) {// recover report card or comment
                owner.listener.onMessage(owner.context.getString(R.string.square_restore_success));
            }
            owner.listener.onSelected(position);
        } else if (code == 68) {
            if (action == 0) {// delete card or comment
                if (TextUtils.isEmpty(JsonUtils.getJsonString(body, "msg"))) {
                    owner.listener.onMessage(owner.context.getString(R.string.square_delete_success));
                } else {
                    owner.listener.onMessage(JsonUtils.getJsonString(body, "msg"));
                }

            } else if (action == 2) {// recover report card or comment
                owner.listener.onMessage(owner.context.getString(R.string.square_restore_success));
            }
            owner.listener.onSelected(position);
        } else {

            // A failure without a msg produces no feedback at all.
            if (!TextUtils.isEmpty(JsonUtils.getJsonString(body, "msg"))) {
                owner.listener.onMessage(JsonUtils.getJsonString(body, "msg"));
            }
        }
    }
}
