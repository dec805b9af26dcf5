/*
 * String callback for praise data. A non-null response that parses to a BaseBean with code 0 and
 * non-null data is cast to CartoonPraiseInfo and passed to the adapter. Every other case is
 * ignored, as is any exception from the cast or the setter.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.CartoonPraiseInfo;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PraiseResponseHandler extends StringCallback {
    final TiaomanReadActivity activity;

    PraiseResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // ignored 
    }

    @Override
    public void onResponse(Object response, int i) {
        handlePraise((String) response, i);
    }

    public void handlePraise(String response, int id) {
        if (response == null) return;
        BaseBean base = JsonParser2.parseBaseBeanQuietly(response, CartoonPraiseInfo.class);
        if (base != null && base.getCode() == 0 && base.getData() != null && activity.imageAdapter != null) {
            try {
                // No redraw is triggered here, unlike the other adapter updates in this package.
                activity.imageAdapter.setPraiseInfo((CartoonPraiseInfo) base.getData());
            } catch (Exception e) {
                // ignored 
            }
        }
    }
}
