package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.message.NewSquareMessageFragment;
import cn.qualelor.cartoon.ui.message.MessageConstants;

import io.rong.imlib.RongIMClient;

    /**
     * Connection result. Only success does anything: it tells the message list and refreshes the
     * current user's cached info.
     */
    class ConnectResultCallback extends RongIMClient.ConnectCallback {
       final BadgeHelper helper;
       final Context context;

        ConnectResultCallback(BadgeHelper helper, Context context) {
            this.helper = helper;
            this.context = context;
        }


        public void onError(RongIMClient.ErrorCode errorCode) {
            Logger.logErrorWithTag("LoginActivitysss", "--onSuccess" + errorCode);
        }


        public void onTokenIncorrect() {
            Logger.logErrorWithTag("LoginActivitydddd", "--onSuccess");
        }


        public void onSuccess(String userid) {
            handleResponse(userid);
        }

        public void handleResponse(String userid) {
            Logger.logErrorWithTag("LoginActivity", "--onSuccess" + userid);
            if (NewSquareMessageFragment.currentListener != null) {
                NewSquareMessageFragment.currentListener.onSelected(MessageConstants.CONNECTED);
            }

            AppContext appContext = AppUtils.getAppContext(context);

            helper.refreshUser("" + appContext.getUserId(), appContext.getNickname(), appContext.getAuthUrl());
        }
    }
