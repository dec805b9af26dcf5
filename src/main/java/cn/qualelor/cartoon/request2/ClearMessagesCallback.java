package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;
import cn.qualelor.cartoon.ui.message.MessageConstants;

import io.rong.imlib.RongIMClient;

    /**
     * Local clear result. Success notifies this helper's listener and the message list.
     */
    class ClearMessagesCallback extends RongIMClient.ResultCallback<Boolean> {
        final BadgeHelper helper;
        final Context context;

        ClearMessagesCallback(BadgeHelper helper, Context context) {
            this.helper = helper;
            this.context = context;
        }

        public void onError(RongIMClient.ErrorCode error) {
            if (context != null) {
                AppUtils.showToast(context, "清空失败，请重新操作");
                new BadgeHelper().reconnectIfToken(context);
            }
        }

        public void onSuccess(Boolean successful) {
            handleResult(successful);
        }


        public void handleResult(Boolean successful) {
            // A null Boolean would throw when it is unboxed here.
            if (successful) {
                if (helper.conversationListener != null) {
                    helper.conversationListener.onStart2();
                }
                if (NewSquareMessageFragment.currentListener != null) {
                    NewSquareMessageFragment.currentListener.onSelected(MessageConstants.CLEARED);
                }

            } else if (context != null) {
                AppUtils.showToast(context, "清空失败，请重新操作");
                new BadgeHelper().reconnectIfToken(context);
            }
        }
    }
