package com.huawei.android.hms.agent;

import android.app.Activity;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.hwid.a.SignInHandler;
import com.huawei.android.hms.agent.hwid.a.SignOutHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.huawei.hms.support.api.hwid.SignOutResult;

/**
 * Stand-in for the HMS agent (no Huawei Mobile Services here), under the names the app calls:
 * Hwid is Huawei ID sign-in, d_2 is Huawei pay. Both answer with {@link #NOT_CONNECTED}: nobody is
 * signed in unless a test sets {@link Hwid#signedIn}, and nothing is ever paid.
 */
public class HMSAgent {

    /** The code of an answer given without an HMS connection. */
    public static final int NOT_CONNECTED = -1000;

    /** Connects to HMS: there is none here, so the handler hears NOT_CONNECTED. */
    public static void connect(Activity activity, ConnectHandler handler) {
        handler.onConnect(NOT_CONNECTED);
    }

    public static class Hwid {

        /** The account that sign-in answers with; only a test sets it. */
        public static SignInHuaweiId signedIn;

        /** Signs in, answering with the signed-in account or, without one, NOT_CONNECTED. */
        public static void signIn(boolean forceLogin, SignInHandler handler) {
            SignInHuaweiId account = signedIn;
            if (account == null) {
                handler.onResult(NOT_CONNECTED, null);
            } else {
                handler.onResult(0, account);
            }
        }

        /** Signs out: afterwards nobody is signed in. */
        public static void signOut(SignOutHandler handler) {
            signedIn = null;
            handler.onResult(0, new SignOutResult(new Status(0)));
        }
    }

    public static class d_2 {

        /** Pays: no pay service answers here, so the order stays unpaid. */
        public static void a(PayReq request, PayHandler handler) {
            handler.onResult(NOT_CONNECTED, null);
        }
    }
}
