/*
 * Logs the outcome of the blacklist query under BadgeHelper's tag: the number of blacklisted ids
 * on success, the error code on failure. The list itself is not kept or passed on.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.Logger;

import io.rong.imlib.RongIMClient;

/**
 * The answer to BadgeHelper.queryBlacklist, which hands it to no listener: the list is logged.
 */
class GetBlacklistCallback extends RongIMClient.GetBlacklistCallback {
    final BadgeHelper helper;

    GetBlacklistCallback(BadgeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(Object o) {
        // The result arrives as an Object and is cast to a String array. A null result is logged
        // as a count of 0.
        String[] list = (String[]) o;
        Logger.logErrorWithTag(BadgeHelper.class.getSimpleName(), "黑名单：" + (list == null ? 0 : list.length));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Logger.logErrorWithTag(BadgeHelper.class.getSimpleName(), "黑名单：" + errorCode);
    }
}
