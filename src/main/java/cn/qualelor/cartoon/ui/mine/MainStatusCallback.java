/*
 * Reads a status response and decides the visibility passed to setReportNewVisible. It is true
 * only when code is 0 and data.main_status is non-zero, and false in every other parsed case.
 * Request errors leave the current visibility unchanged.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.common.JsonUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class MainStatusCallback extends StringCallback {
    final FragmentMineNew fragment;

    MainStatusCallback(FragmentMineNew fragmentMineNew) {
        fragment = fragmentMineNew;
    }

    @Override
    public void onResponse(Object response, int id) {
        updateMainStatus((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void updateMainStatus(final String json, int i) {
        int code = JsonUtils.getJsonInt(json, "code");
        if (code == 0) {
            String data = JsonUtils.getJsonString(json, "data");
            int mainStatus = JsonUtils.getJsonInt(data, "main_status");
            // For example, main_status 1 gives true, while main_status 0 or a non-zero code gives
            // false.
            if (mainStatus != 0) {
                fragment.setReportNewVisible(true);

            } else {
                fragment.setReportNewVisible(false);
            }
        } else {
            fragment.setReportNewVisible(false);
        }
    }
}
