package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

/** Stand-in for the QQ wallet API, as the app calls it. */
public interface IOpenApi {
    boolean isMobileQQInstalled();

    boolean execApi(PayApi api);
}
