/*
 * Signs the user out of a Huawei ID through a connected HuaweiApiClient and reports one result to
 * a SignOutListener. signOut starts the asynchronous request and attaches a SignOutResultCallback.
 * That callback either calls signOut again while retryCount is positive or ends in
 * notifySignOutResult. notifySignOutResult informs the handler, clears it and restores the retry
 * budget, so setResultHandler must be called again before a later result can be delivered.
 */
package cn.qualelor.cartoon.ui.login.huaweisignin;

import cn.qualelor.cartoon.common.Logger;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.hwid.HuaweiId;
import com.huawei.hms.support.api.hwid.SignOutResult;

public class HuaweiSignOut {

    private static final int RETRY_LIMIT = 1;

    private SignOutListener resultHandler;

    /**
     * Package-private because SignOutResultCallback decrements it before retrying; every
     * notification resets it to RETRY_LIMIT.
     */
    int retryCount = RETRY_LIMIT;

    public HuaweiSignOut(SignOutListener resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void signOut(int resultCode, HuaweiApiClient hmsClient) {
        if (hmsClient != null && hmsClient.isConnected()) {
            PendingResult<SignOutResult> signOutResult = HuaweiId.HuaweiIdApi.signOut(hmsClient);
            /**
             * Use the asynchronous method to get result
             */
            signOutResult.setResultCallback(new SignOutResultCallback(this, hmsClient));
            return;
        }
        Logger.logError("client not connted");
        // On a first call resultCode comes from the caller; on a retry it is the previous
        // attempt's status code, passed on with a null result.
        notifySignOutResult(resultCode, null);
    }

    void notifySignOutResult(int resultCode, SignOutResult signOutResult) {
        Logger.logDebug("callback=" + resultHandler + " retCode=" + resultCode);
        /**
         * Send the signout result to a particular page
         */
        if (resultHandler != null) {
            this.resultHandler.onSignOutResult(resultCode, signOutResult);
            // Clearing the handler means a registered listener hears at most one result.
            this.resultHandler = null;
        }
        retryCount = RETRY_LIMIT;
    }

    public void setResultHandler(SignOutListener resultHandler) {
        Logger.logDebug("handler=" + resultHandler);
        this.resultHandler = resultHandler;
        retryCount = RETRY_LIMIT;
    }
}
