/*
 * Handles the server's reply after a share is reported. On code 0 with data, it shows the score
 * and coins earned, updates the experience level in the app context, and hides the share reward
 * hint. Network errors and any other code change nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.ShareSuccessBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ShareSuccessCallback extends StringCallback {
    final CartoonDetailsActivity activity;
    /**
     * The experience level update is written here, not to the activity.
     */
    final AppContext appContext;

    ShareSuccessCallback(CartoonDetailsActivity activity, AppContext appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        handleShareSuccessResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
    }

    public void handleShareSuccessResponse(String res, int id) {
        if (res != null) {
            BaseBean<ShareSuccessBean> successBean = JsonParser2.parseBaseBeanQuietly(res, ShareSuccessBean.class);
            if (successBean != null && successBean.getCode() == 0) {
                ShareSuccessBean data = successBean.getData();
                if (data != null) {
                    ShareSuccessBean.ShareSuccess successData = data.getGet_score();
                    // Coins are read even when the score part is missing, but they are shown only
                    // together with it.
                    int coins = data.getGet_coins();
                    if (successData != null) {
                        AppUtils.showScoreInfo(successData, coins, activity);
                        int lvId = successData.getExp_lv_id();
                        // The level comes from the score part of the reply, so a reply without it
                        // leaves the level unchanged.
                        appContext.setExpLevel(lvId);
                        // The reward hint is hidden only when score data arrived.
                        activity.shareRewardText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
