/*
 * Receives the server reply to the praise request made by requestPraise and toggles the post's
 * praise state when ResponseParser.checkCode returns 0. The direction comes from the bean's
 * current state: an unpraised post becomes praised with its count plus one, and a praised post
 * becomes unpraised with its count minus one. The bean and the two text views are updated
 * together, so a later rebind shows the same count. A failed call only shows a toast, and only
 * when NetworkUtils.checkNetwork reports a connection.
 */
package cn.qualelor.cartoon.adapter;

import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class PraiseCallback extends StringCallback {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo itemBean;
    final TextView praiseCount;
    final TextView praiseCountNoBg;

    PraiseCallback(CircleDetailPostAdapter adapter, CircleDetailPostInfo itemBean, TextView praiseCount, TextView praiseCountNoBg) {
        this.adapter = adapter;
        this.itemBean = itemBean;
        this.praiseCount = praiseCount;
        this.praiseCountNoBg = praiseCountNoBg;
    }

    @Override
    public void onResponse(String response, int id) {

        handlePraiseResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (NetworkUtils.checkNetwork(adapter.context)) {
            AppUtils.showToast(adapter.context, R.string.request_failed);
        }
    }

    public void handlePraiseResponse(String response, int id) {
        // Any non-zero code leaves the bean and views untouched. Example: praise 12 and not
        // praised sets the text to 13, the bean praise to 13 and the state to praised.
        if (ResponseParser.checkCode(response, adapter.context) == 0) { //成功
            if (this.itemBean.getIsPraise() == adapter.praiseStateNone) {
                // Only praiseCount gets the selected state, while the new number is written to
                // praiseCountNoBg.
                this.praiseCount.setSelected(true);
                int praise = this.itemBean.getPraise();
                this.praiseCountNoBg.setText(String.valueOf(praise + 1));

                this.itemBean.setPraise(praise + 1);
                this.itemBean.setIsPraise(adapter.praiseStatePraised);
            } else {
                this.praiseCount.setSelected(false);
                int praise = this.itemBean.getPraise();
                this.praiseCountNoBg.setText(String.valueOf(praise - 1));
                this.itemBean.setPraise(praise - 1);
                this.itemBean.setIsPraise(adapter.praiseStateNone);
            }
            JsonUtils _jsonUtils = new JsonUtils();
            // Runs only after a successful toggle, with the same response string.
            _jsonUtils.showGetScoreDialog(response, adapter.context);
        }
    }
}
