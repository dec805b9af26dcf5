/*
 * Parses the cartoon-collection response and passes the resulting NewCollectBook list to
 * TaCartoonCollecActivity.showCollects. The list is read from data.data of a response whose code
 * is 0. Any other code, or an empty data or list string, leaves the activity untouched.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.NewCollectBook;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedList;

import okhttp3.Call;

class TaCartoonCollectCallback extends StringCallback {
    final TaCartoonCollecActivity activity;

    TaCartoonCollectCallback(TaCartoonCollecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object _response, int id) {
        parseCartoonCollects((String) _response, id);
    }

    public void parseCartoonCollects(final String _re, int id) {
        JsonUtils jsonUtils = new JsonUtils();
        // JsonUtils reads each level as a string, so the inner "data" is looked up in the outer
        // data text.
        int code = jsonUtils.getIntValue(_re, "code");
        if (code == 0) {
            String data = jsonUtils.getStringValue(_re, "data");
            if (!TextUtils.isEmpty(data)) {
                String listData = jsonUtils.getStringValue(data, "data");
                if (!TextUtils.isEmpty(listData)) {
                    LinkedList<NewCollectBook> mList = jsonUtils
                            .parseCollectBookList(listData);
                    activity.showCollects(mList);
                }
            }
        }

    }
}
