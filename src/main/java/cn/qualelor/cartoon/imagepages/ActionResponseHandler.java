/*
 * Handles the string reply to an action request. When the reply parses to a result with code 0 and
 * non-null data, the activity saves its reading progress. A null reply, a failed parse, another
 * code or a transport error leaves the activity untouched.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ActionResponseHandler extends StringCallback {
    final ImagePagerActivity activity;

    ActionResponseHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleActionResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleActionResponse(String response, int requestId) {
        if (response == null)
            return;
        // No data class is passed, so only the code and whether data is present matter below.
        BaseBean<?> baseBean = JsonParser2.parseBaseBeanQuietly(
                response, null);
        if (baseBean == null)
            return;
        if (baseBean.getCode() == 0) {
            if (baseBean.getData() != null) {
                activity.saveReadingProgress();
            }
        }
    }
}
