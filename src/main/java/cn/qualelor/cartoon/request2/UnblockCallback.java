/*
 * Reports the result of removing a user from the blacklist. On success it tells the helper's two
 * toggle listeners that the chat is open again. On failure it logs the error code and, when a
 * context is present, shows a toast and starts a reconnect.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.AppUtils;

import io.rong.imlib.RongIMClient;

    /**
     * On success, both toggle listeners get true (the chat is open again). On failure, a toast is
     * shown and a reconnect is tried.
     */
    class UnblockCallback extends RongIMClient.OperationCallback {
       final BadgeHelper helper;
       final Context context;

        UnblockCallback(BadgeHelper helper, Context context) {
            this.helper = helper;
            this.context = context;
        }

        /**
         * Either listener may be null and is then skipped. When both are set, toggleListener hears
         * first.
         */
        public void onSuccess() {
            if (helper.toggleListener != null) {
                helper.toggleListener.onToggle(true);
            }
            if (helper.conversationListener != null) {
                helper.conversationListener.onToggle(true);
            }
        }

        public void onError(RongIMClient.ErrorCode errorCode) {
            Logger.logErrorWithTag(BadgeHelper.class.getSimpleName(), "解除屏蔽：" + errorCode);
            if (context != null) {
                AppUtils.showToast(context, "解除屏蔽失败，请重新操作");
                // The reconnect goes through a newly made BadgeHelper, not the held helper, so the
                // held helper's listeners get no call from it.
                new BadgeHelper().reconnectIfToken(context);
            }
        }
    }
