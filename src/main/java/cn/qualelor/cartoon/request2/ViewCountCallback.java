/*
 * Reads the view totals per category from a search response into FavoriteManager's counters and
 * then signals the listener.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ViewCountCallback extends StringCallback {
    final FavoriteManager manager;
    final TextActionListener listener;

    ViewCountCallback(FavoriteManager manager, TextActionListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response, int id) {
        String url = (String) response;
        handleResponse(url, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A request failure is reported the same way as a non-zero code.
        listener.onSecondary("");
    }

    public void handleResponse(String url, int id){
        JsonUtils j = new JsonUtils();
        // The code is read with the static getJsonInt, while the other fields go through the
        // instance helper.
        int code = JsonUtils.getJsonInt(url, "code");
        if (code != 0) {
            listener.onSecondary("");
        } else {
            String data = j.getStringValue(url, "data");
            // Each of works, member and circle is optional, and a missing one keeps the zero set
            // by updateFavorite. For example, data holding only works with viewtotal 12 sets
            // worksViews to 12 and leaves the other two at 0. onPrimary fires whenever data is
            // present, even if it holds no section.
            if (!TextUtils.isEmpty(data)) {
                String worksStr = j.getStringValue(data, "works");
                String memberStr = j.getStringValue(data, "member");
                String circleStr = j.getStringValue(data, "circle");
                if (!TextUtils.isEmpty(worksStr)) {
                    manager.worksViews = j.getIntValue(worksStr, "viewtotal");
                }
                if (!TextUtils.isEmpty(memberStr)) {
                    manager.memberViews = j.getIntValue(memberStr, "viewtotal");
                }
                if (!TextUtils.isEmpty(circleStr)) {
                    manager.circleViews = j.getIntValue(circleStr, "viewtotal");
                }
                listener.onPrimary("");
            } else {
                // Empty data counts as a failure, just like a non-zero code.
                listener.onSecondary("");
            }
        }
    }
}
