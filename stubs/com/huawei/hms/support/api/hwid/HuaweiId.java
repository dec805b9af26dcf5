package com.huawei.hms.support.api.hwid;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

/** Stand-in for the Huawei ID API (no Huawei Mobile Services here). */
public class HuaweiId {

    public static class HuaweiIdApi {

        /** Signs out: nobody is signed in here, so it answers signed out (status 0). */
        public static PendingResult<SignOutResult> signOut(HuaweiApiClient client) {
            return new PendingResult<SignOutResult>(new SignOutResult(new Status(0)));
        }
    }
}
