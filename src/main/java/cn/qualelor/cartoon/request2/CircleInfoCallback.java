/*
 * Receives the circle detail reply as a ZpInsectCircleDataBean and passes non-null data to
 * CircleInfoLoader.bindCircleInfo. A failed request shows a fixed failure text through the
 * loader's view. The base JsonCallback handling runs first in both paths.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.ZpInsectCircleDataBean;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class CircleInfoCallback extends JsonCallback {
    final CircleInfoLoader presenter;

    CircleInfoCallback(CircleInfoLoader presenter, Context context, Class clazz) {
        super(context, clazz);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object o, int i) {
        this.handleLoaded((ZpInsectCircleDataBean) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        super.onError(call, e, i);
        this.presenter.view.onText("获取数据失败");
    }

    public void handleLoaded(ZpInsectCircleDataBean data, int i) {
        super.onResponse(data, i);
        if (data != null) {
            this.presenter.bindCircleInfo(data);
        }
    }
}
