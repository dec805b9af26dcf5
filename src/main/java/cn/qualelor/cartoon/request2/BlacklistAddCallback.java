package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.AppUtils;

import io.rong.imlib.RongIMClient;

    /**
     * On success, both toggle listeners get false. On failure, a toast is shown and a reconnect is
     * tried.
     */
    class BlacklistAddCallback extends RongIMClient.OperationCallback {
       final BadgeHelper helper;
       final Context context;

        BlacklistAddCallback(BadgeHelper helper, Context context) {
            this.helper = helper;
            this.context = context;
        }

        public void onSuccess() {
            if (helper.toggleListener != null) {
                helper.toggleListener.onToggle(false);
            }
            if (helper.conversationListener !=null) {
                helper.conversationListener.onToggle(false);
            }
        }

        public void onError(RongIMClient.ErrorCode errorCode) {
            Logger.logErrorWithTag(BadgeHelper.class.getSimpleName(), "拉黑：" + errorCode);
            if (context != null) {
                AppUtils.showToast(context, "拉黑失败，请重新操作");
                new BadgeHelper().reconnectIfToken(context);
            }
        }
    }
