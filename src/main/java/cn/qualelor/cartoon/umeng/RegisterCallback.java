/*
 * Push registration callback that sends a broadcast with action
 * UmengPushHelper.CALLBACK_RECEIVER_ACTION through its stored context once registration succeeds.
 * The token is not put in the intent.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.IUmengRegisterCallback;

final class RegisterCallback  implements IUmengRegisterCallback {
    final Context context;

    RegisterCallback(Context context) {
        this.context=context;
    }

    @Override
    public void onRegistered(String token) {
        Intent intent=new Intent(UmengPushHelper.CALLBACK_RECEIVER_ACTION);
        context.sendBroadcast(intent );
    }
}
