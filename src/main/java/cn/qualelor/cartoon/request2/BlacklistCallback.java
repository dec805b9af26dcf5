/*
 * Receives RongIMClient's blacklist result for a BlacklistLoader. A non-empty array of ids goes
 * back to the loader for upload. An empty result or an error sends an empty text to the loader's
 * view.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.common.NetworkUtils;

import io.rong.imlib.RongIMClient;

class BlacklistCallback extends RongIMClient.GetBlacklistCallback {
    final BlacklistLoader loader;

    BlacklistCallback(BlacklistLoader loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object o) {
        // The SDK delivers the list as an Object, so it is cast to a String array before handling.
        String[] blackList = (String[]) o;
        handleBlacklist(blackList);
    }

    public void handleBlacklist(String[] list) {
        if (list != null && list.length > 0) {
            loader.uploadBlacklist(list);
        } else {
            if (loader.view != null) {
                loader.view.onText("");
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (loader.context != null) {
            // Only a network check runs here; the error code itself is not inspected.
            NetworkUtils.checkNetwork(loader.context);
        }
        if (loader.view != null) {
            loader.view.onText("");
        }
    }
}
