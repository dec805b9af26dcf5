/*
 * Applies a successful like or unlike reply locally. It flips activity.praiseInfo's is_praise,
 * moves praise_num by one and redraws the praise view without fetching again. The direction comes
 * from the local is_praise value, not from the response, so praiseInfo has to hold the state the
 * request acted on.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 点赞操作回调
 */
class PraiseToggleCallback extends StringCallback {
    final ReadFinishdActivity activity;

    PraiseToggleCallback(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        onPraiseToggled((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    /**
     * 切换点赞状态并更新点赞数
     */
    public void onPraiseToggled(String response, int id) {
        if (response == null) {
            return;
        }
        BaseBean base = JsonParser2.parseBaseBeanQuietly(response, null);
        if (base == null) {
            return;
        }
        if (base.getCode() == 0) {
            // postRefreshEvent is called before the local flag and count change.
            this.activity.postRefreshEvent();
            // A current is_praise of 1 means the reply undid a like, so the flag becomes 0 and the
            // count drops by one.
            if (this.activity.praiseInfo.getIs_praise() == 1) {
                this.activity.praiseInfo.setIs_praise(0);
                int praiseInt = 0;
                try {
                    // If praise_num is not numeric, praiseInt stays 0. The result never goes below
                    // zero: "3" becomes "2", while "1" and "0" both end up as "0" rather than
                    // "-1".
                    praiseInt = Integer.parseInt(this.activity.praiseInfo.getPraise_num()) - 1;
                } catch (Exception e) {
                }
                if (praiseInt > 0) {
                    this.activity.praiseInfo.setPraise_num(String.valueOf(praiseInt));
                } else {
                    this.activity.praiseInfo.setPraise_num(String.valueOf(0));
                }
            } else {
                this.activity.praiseInfo.setIs_praise(1);
                int praiseInt = 0;
                try {
                    // A like adds one, so "5" becomes "6". If praise_num is not numeric, praiseInt
                    // stays 0, the count is written as "0" and no statistics are reported.
                    praiseInt = Integer.parseInt(this.activity.praiseInfo.getPraise_num()) + 1;
                } catch (Exception e) {
                }
                if (praiseInt > 0) {
                    this.activity.praiseInfo.setPraise_num(String.valueOf(praiseInt));
                    //点赞数量统计
                    if (this.activity.statHelper != null) {
                        this.activity.statHelper.reportEvent("漫画章节尾页->赞", 590);
                        this.activity.statHelper.reportEvent("章节总赞", 588);
                    }
                } else {
                    this.activity.praiseInfo.setPraise_num(String.valueOf(0));
                }
            }
            this.activity.updatePraiseView();
        } else {
            // An error reply with an empty msg shows nothing, and praiseInfo is left unchanged on
            // every error path.
            if (!TextUtils.isEmpty(base.getMsg())) {
                AppUtils.showToast(this.activity, base.getMsg(), Toast.LENGTH_SHORT);
            }
        }

    }
}
