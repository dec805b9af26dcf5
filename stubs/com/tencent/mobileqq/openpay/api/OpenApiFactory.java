package com.tencent.mobileqq.openpay.api;

import android.content.Context;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the QQ wallet API factory. No QQ app is installed here and nothing is ever paid:
 * the API keeps the pay requests that it is sent (in {@link #SENT}) and sends no answer.
 */
public class OpenApiFactory {

    /** Every pay request sent, oldest first. */
    public static final List<PayApi> SENT = Collections.synchronizedList(new ArrayList<PayApi>());

    public static IOpenApi getInstance(Context context, String appId) {
        return new IOpenApi() {
            @Override
            public boolean isMobileQQInstalled() {
                return false;
            }

            @Override
            public boolean execApi(PayApi api) {
                // The request is kept and answered false; the real execApi hands it to the QQ app.
                SENT.add(api);
                return false;
            }
        };
    }
}
