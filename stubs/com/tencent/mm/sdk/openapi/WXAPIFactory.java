package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the WeChat API factory. No WeChat app is installed here and nothing is ever paid:
 * the API keeps the pay requests that it is sent (in {@link #SENT}),
 * and sends no answer.
 */
public class WXAPIFactory {

    /** Every pay request sent, oldest first. */
    public static final List<PayReq> SENT = Collections.synchronizedList(new ArrayList<PayReq>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean isWXAppSupportAPI() {
                return false;
            }

            @Override
            public boolean sendReq(PayReq req) {
                SENT.add(req);
                // The request is kept and answered false, never passed on; the real sendReq hands
                // it to the WeChat app.
                return false;
            }
        };
    }
}
