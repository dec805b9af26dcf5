/*
 * Push unregistration callback that sends a broadcast with action
 * UmengPushHelper.CALLBACK_RECEIVER_ACTION through its stored context. The token is not put in the
 * intent.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.IUmengUnregisterCallback;

final class UnregisterCallback  implements IUmengUnregisterCallback {
    final Context context;

    UnregisterCallback(Context context) {
        this.context=context;
    }

    @Override
    public void onUnregistered(String token) {
        Intent intent=new Intent(UmengPushHelper.CALLBACK_RECEIVER_ACTION);
        context.sendBroadcast(intent);
    }
}
