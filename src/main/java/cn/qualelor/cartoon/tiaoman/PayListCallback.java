/*
 * Parses the list of payment options for a locked chapter and shows the confirm-purchase dialog
 * with it. parseBody reads the body into BaseBean<ChangeGoodsBean> through PayListTypeToken and
 * pulls out the PayBean list. It then posts a ShowPayListRunnable to run 200 ms later, and that
 * runnable reads this callback's chapter id and price when it runs. The remaining callbacks are
 * empty.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.ChangeGoodsBean;
import cn.qualelor.cartoon.bean.PayBean;

import com.google.gson.Gson;
import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

/**
 * 获取支付选项列表的回调。
 *
 * 回调逻辑：
 *   - parseBody → 解析支付选项列表，并延迟 200ms 显示购买对话框
 *
 * @see TiaomanChapterReadActivity
 */
class PayListCallback extends JsonResponseHandler {

    final TiaomanChapterReadActivity activity;
    /**
     * Kept so the delayed runnable can read them through its owner reference.
     */
    final int chapterId;
    final double price;

    PayListCallback(TiaomanChapterReadActivity activity, int chapterId, double price) {
        this.activity = activity;
        this.chapterId = chapterId;
        this.price = price;
    }

    @Override
    protected Result parseBody(String body, Result result) throws Exception {
        // 解析 API 响应为 BaseBean<ChangeGoodsBean>
        Gson gson = new Gson();
        cn.qualelor.cartoon.qcbean.BaseBean baseBean = gson.fromJson(
                body, new PayListTypeToken(this).getType());

        // 提取支付选项列表
        java.util.ArrayList<PayBean> payList =
                ((ChangeGoodsBean) baseBean.getData()).getData();

        // 延迟 200ms 后显示购买对话框
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new ShowPayListRunnable(this, payList), 200);

        // 不消费响应，返回 null
        return null;
    }

    // --- 以下为 JsonResponseHandler 的抽象方法 ---

    @Override
    public void onStart(RequestData requestData) {
        // 空实现
    }

    @Override
    public void onResult(Object result, RequestData requestData) {
        // 空实现
    }

    @Override
    public void onSuccess(Result result, RequestData requestData) {
        // 空实现
    }

    @Override
    public void onFailure(Result result, RequestData requestData) {
        // 空实现
    }

    @Override
    public void onCacheFlag(boolean fromCache, RequestData requestData) {
        // 空实现
    }
}
