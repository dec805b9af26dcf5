/*
 * Passes the square ranking summary to ChongQuanListActivity. After the base JsonCallback
 * handling, a non-null SquareRankBean goes to showRank, while a null one changes nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.SquareRankBean;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class SquareRankCallback extends JsonCallback<SquareRankBean> {

    private final ChongQuanListActivity activity;

    SquareRankCallback(ChongQuanListActivity activity, Context context, Class<SquareRankBean> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void onSquareRankLoaded(SquareRankBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            // The whole bean is handed over, so showRank decides which of its fields to display.
            activity.showRank(response);
        }
    }

    @Override
    public void onResponse(SquareRankBean response, int id) {
        onSquareRankLoaded(response, id);
    }
}
