/*
 * Parses the novel-collection response and, when the code is 0, passes the list parsed from
 * data.data to TaNovelCollectActivity.showCollects. Unlike the cartoon variant, it makes no
 * emptiness checks before parsing the nested strings.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class TaNovelCollectCallback extends StringCallback {
    final TaNovelCollectActivity activity;

    TaNovelCollectCallback(TaNovelCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object _response, int id) {
        parseNovelCollects((String) _response, id);
    }

    public void parseNovelCollects(final String _re, int id) {
        JsonUtils jsonUtils = new JsonUtils();
        int errorCode = jsonUtils.getIntValue(_re, "code");
        // Any non-zero code leaves the activity unchanged.
        if (errorCode == 0) {
            String data = jsonUtils.getStringValue(_re, "data");
            String listData = jsonUtils.getStringValue(data, "data");

            activity.showCollects(jsonUtils
                    .parseNovelCollectList(listData));
        }
    }
}
