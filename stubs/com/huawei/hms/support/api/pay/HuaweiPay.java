package com.huawei.hms.support.api.pay;

import android.content.Intent;

/** Stand-in for the Huawei pay API (no Huawei Mobile Services here). */
public class HuaweiPay {

    public static class HuaweiPayApi {

        /** No Huawei pay screen runs here, so no result intent carries a payment. */
        public static PayResultInfo getPayResultInfoFromIntent(Intent data) {
            return null;
        }
    }
}
