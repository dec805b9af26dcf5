/*
 * Static holder for a single Tencent SDK instance: init creates it from an app id and a context,
 * getTencent returns it, and login starts a login with scope all. init must run first, or tencent
 * is still null when login uses it.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;
import android.content.Context;

import com.umeng.qq.tencent.Tencent;

public class TencentHelper {
    public static Tencent tencent;

    public static void init(Context context) {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
    }

    public static Tencent getTencent() {
        return tencent;
    }



    public static void login(Context context, BaseUiListener baseUiListener) {
        // context must be an Activity, because it is cast for the SDK login call.
        tencent.login((Activity) context, "all", baseUiListener);
    }
}
