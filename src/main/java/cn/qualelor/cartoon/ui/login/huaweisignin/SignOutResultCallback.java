package cn.qualelor.cartoon.ui.login.huaweisignin;

import cn.qualelor.cartoon.common.Logger;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.hwid.SignOutResult;

/**
 * Process sign-out result
 */
class SignOutResultCallback implements ResultCallback {
    /**
     * Receives the asynchronous sign-out result and maps null results or statuses to
     * LoginResultCode errors before notifying the owner.
     */
    final HuaweiSignOut owner;

    final HuaweiApiClient client;

    SignOutResultCallback(HuaweiSignOut owner, HuaweiApiClient client) {
        this.owner = owner;
        this.client = client;
    }

    @Override
    public void onResult(Object result) {
        // The raw result is cast without a check, so anything that is not a SignOutResult throws
        // ClassCastException here.
        this.handleResult((SignOutResult) result);
    }

    public void handleResult(SignOutResult result) {
        if (result == null) {
            Logger.logError("result is null");
            /**
             * Send the handle signOut result to another page
             */
            owner.notifySignOutResult(LoginResultCode.ERROR_RESULT_NULL, null);
        } else {
            Status status = result.getStatus();
            if (status == null) {
                Logger.logError("status is null");
                /**
                 * Send the handle signOut result to another page
                 */
                owner.notifySignOutResult(LoginResultCode.ERROR_STATUS_NULL, null);
            } else {
                int rstCode = status.getStatusCode();
                Logger.logDebug("rstCode=" + rstCode);

                /**
                 * Retry in some cases
                 */
                if ((rstCode == 907135006 || rstCode == 907135003) &&
                        owner.retryCount > 0) {
                    // One unit of the budget is spent and the sign-out is sent again on the same
                    // client, whose result comes back here.
                    --owner.retryCount;
                    owner.signOut(rstCode, client);
                } else {
                    /**
                     * Send the handle signOut result to another page
                     */
                    owner.notifySignOutResult(rstCode, result);
                }
            }
        }
    }
}
