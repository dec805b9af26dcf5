package cn.qualelor.cartoon.request2;

import io.rong.imlib.RongIMClient;

    /**
     * Unread count result. Both the count and any error are ignored.
     */
    class UnreadCountCallback extends RongIMClient.ResultCallback<Integer> {
       final BadgeHelper host;

        UnreadCountCallback(BadgeHelper host) {
            this.host = host;
        }

        public void onSuccess(Integer count) {
        }

        public void onError(RongIMClient.ErrorCode errorCode) {
        }
    }
