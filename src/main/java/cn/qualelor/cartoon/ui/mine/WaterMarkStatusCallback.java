package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.WaterMarkBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 水印开关状态查询响应回调。
 */
class WaterMarkStatusCallback extends StringCallback {
    final WaterMarkActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    WaterMarkStatusCallback(WaterMarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // 原始字符串响应交由实例方法解析
        applyWaterMarkState((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /** 解析水印开关状态响应并刷新 AppContext 持有的开关值。 */
    public void applyWaterMarkState(String s, int i) {
        // Only a result with code 0 changes the setting; any other code leaves the stored value as
        // it was.
        BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(s,
                WaterMarkBean.class);
        if (baseBean != null && baseBean.getCode() == 0) {
            int mark_set = ((WaterMarkBean) baseBean.getData()).getMark_set();
            // Only mark_set 1 turns the watermark on; 0 and any other value turn it off.
            if (mark_set == 1) {
                activity.appContext.setWaterMarkEnabled(true);
            } else {
                activity.appContext.setWaterMarkEnabled(false);
            }
        }
    }
}
