/*
 * Parses one page of a user's joined circles and reports it to the loader's ListResultListener. On
 * code 0 it first stores the reply's "end" value as the loader's next cursor. It then sends either
 * the parsed list or an empty string together with that cursor.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;
import cn.qualelor.cartoon.common.JsonUtils;

import java.util.LinkedList;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class JoinedCircleCallback extends StringCallback {
    final JoinedCircleLoader loader;

    JoinedCircleCallback(JoinedCircleLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(Object o, int i) {
        this.parseJoinedCircles((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        this.loader.view.onResult("",
                0);
    }

    /**
     * A non-zero code or a transport error reports an empty result with cursor 0.
     */
    public void parseJoinedCircles(String str, int code) {
        JsonUtils jsonUtils = new JsonUtils();
        int result = jsonUtils.getIntValue(str, "code");
        if (result == 0) {
            String data = jsonUtils.getStringValue(str, "data");

            // The cursor is stored even when the page is empty, so an end of 0 makes the next
            // non-zero load stop without a request.
            this.loader.endCursor = jsonUtils.getIntValue(data, "end");

            LinkedList<ZpJoinedCircleBean> list = jsonUtils.parseJoinedCircleList(jsonUtils.getStringValue(data, "data"));
            if ((list != null) && (list.size() > 0)) {
                this.loader.view.onResult(list,
                        this.loader.endCursor);
            } else {
                this.loader.view.onResult("",
                        this.loader.endCursor);
            }
        } else {
            // A failed code, like a transport error, leaves the stored cursor unchanged, so the
            // next page request reuses it.
            this.loader.view.onResult("",
                    0);
        }
    }
}
