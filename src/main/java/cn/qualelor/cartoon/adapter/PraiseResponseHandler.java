/*
 * Handles the server's answer to a praise toggle. When ResponseParser.checkCode returns 0, it
 * flips the post's local state. A post marked notPraisedFlag becomes praised, its count rises by
 * one and three AppSettings report methods are called; any other post becomes unpraised and its
 * count falls by one. The bean and the two views passed in are both updated, and JsonUtils then
 * shows a score dialog from the same response. On a transport error, a toast appears only when
 * NetworkUtils.checkNetwork returns true.
 */
package cn.qualelor.cartoon.adapter;

import android.util.Log;
import android.widget.TextView;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PraiseResponseHandler extends StringCallback {
    final CircleDetailPostAdapter2 adapter;
    final CircleDetailPostInfo info;
    final TextView praiseIcon;
    final TextView praiseCount;

    PraiseResponseHandler(CircleDetailPostAdapter2 adapter,
                          CircleDetailPostInfo info,
                          TextView praiseIcon,
                          TextView praiseCount) {
        this.adapter = adapter;
        this.info = info;
        this.praiseIcon = praiseIcon;
        this.praiseCount = praiseCount;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePraiseResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (NetworkUtils.checkNetwork(adapter.context)) {
            AppUtils.showToast(adapter.context, R.string.request_failed);
        }
    }

    /**
     * The second parameter receives the request id from onResponse. Any non-zero code returns
     * before touching state, so the bean and the views keep their old values.
     */
    public void handlePraiseResult(String res, int circle) {
        Log.e(CircleDetailPostAdapter2.class.getSimpleName(), res);
        if (ResponseParser.checkCode(res, adapter.context) != 0) {
            return;
        }

        int curPrsieNum;

        if (info.getIsPraise() == adapter.notPraisedFlag) {
            AppSettings.reportPlazaPraise(adapter.context);
            AppSettings.reportPlazaArticleListPraise(adapter.context);
            AppSettings.reportWorksCommentPraise(adapter.context);
            praiseIcon.setSelected(true);
            curPrsieNum = info.getPraise();
            // The new count comes from the bean, not from the text on screen: 5 becomes 6 here,
            // and 6 goes back to 5 in the other branch.
            curPrsieNum = curPrsieNum + 1;
            praiseCount.setText(String.valueOf(curPrsieNum));
            info.setPraise(curPrsieNum);
            info.setIsPraise(adapter.praisedFlag);
        } else {
            praiseIcon.setSelected(false);
            curPrsieNum = info.getPraise();
            curPrsieNum = curPrsieNum - 1;
            praiseCount.setText(String.valueOf(curPrsieNum));
            info.setPraise(curPrsieNum);
            info.setIsPraise(adapter.notPraisedFlag);
        }

        new JsonUtils().showGetScoreDialog(res, adapter.context);
    }
}
