/*
 * Applies a successful praise toggle to the post and its count view after
 * CirclePostAdapter.praisePost. The direction comes from the post's isPraise value before the
 * change.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.TextView;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class PraiseResponseHandler2 extends StringCallback {
    final CircleDetailPostInfo post;
    final CirclePostAdapter adapter;
    final TextView praiseView;

    PraiseResponseHandler2(CirclePostAdapter adapter, CircleDetailPostInfo post, TextView praiseView) {
        this.adapter = adapter;
        this.post = post;
        this.praiseView = praiseView;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePraiseResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // The request_failed toast is shown only when the network check passes.
        if (!NetworkUtils.checkNetwork(adapter.context)) {
            return;
        }
        AppUtils.showToast(adapter.context, R.string.request_failed);
    }

    public void handlePraiseResult(String response, int id) {
        final String TAG = CirclePostAdapter.class.getSimpleName();
        // The raw response is logged, tagged with the adapter's class name.
        Logger.logErrorWithTag(TAG, response);
        final int errorCode = ResponseParser.checkCode(response, adapter.context);
        if (errorCode == 0) {
            // A post with 5 praises and isPraise 0 becomes 6, selected, with isPraise 1, and both
            // plaza praise reports are sent. With isPraise 1 it becomes 4, unselected, with
            // isPraise 0. The view shows the plain number, not the formatCount form that
            // bindHolder uses.
            if (post.getIsPraise() == adapter.notPraised) {
                AppSettings.reportPlazaPraise(adapter.context);
                AppSettings.reportPlazaArticleListPraise(adapter.context);
                praiseView.setSelected(true);
                int praiseNum = post.getPraise() + 1;
                praiseView.setText(String.valueOf(praiseNum));
                post.setPraise(praiseNum);
                post.setIsPraise(adapter.praised);
            } else {
                praiseView.setSelected(false);
                int praiseNum = post.getPraise() - 1;
                praiseView.setText(String.valueOf(praiseNum));
                post.setPraise(praiseNum);
                post.setIsPraise(adapter.notPraised);
            }
            // The score dialog check runs after either direction, using the same response.
            JsonUtils jsonUtils = new JsonUtils();
            jsonUtils.showGetScoreDialog(response, adapter.context);
        }
    }
}
