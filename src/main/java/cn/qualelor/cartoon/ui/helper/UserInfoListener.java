/*
 * Receives the user-info reply from the Tencent SDK and forwards the raw JSON text to a
 * UserInfoCallback; failures and a cancel are only printed.
 */
package cn.qualelor.cartoon.ui.helper;

import android.content.Context;

import com.umeng.qq.tencent.IUiListener;
import com.umeng.qq.tencent.UiError;

import org.json.JSONObject;

public class UserInfoListener implements IUiListener {
    private final Context context;

    private UserInfoCallback callback;

    public UserInfoListener(Context context, UserInfoCallback callback) {
        this.context=context;
        this.callback=callback;
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
           return;
        }

        try {
            JSONObject jsonResponse = (JSONObject) response;
             // Reading ret acts as a check: getInt throws when the key is missing or not a number,
             // and then the callback is skipped.
             int ret = jsonResponse.getInt("ret");
            System.out.println("ret---------" + jsonResponse.toString());
            if(callback!=null)
                callback.onUserInfo(String.valueOf(jsonResponse));
            } catch(Exception e) {
            System.out.println("获取用户信息失败_抛出异常   "+e.toString());
        }

    }

    @Override
    public void onError(UiError e) {

        System.out.println("获取用户信息失败，errorCode    : " + e.errorCode);
        System.out.println("获取用户信息失败，errorDetail    : " + e.errorDetail);
        System.out.println("获取用户信息失败，errorMessage    : " + e.errorMessage);

    }

    @Override
    public void onCancel() {

        System.out.print("取消获取用户信息");

    }

    /**
     * Replaces the callback given to the constructor; null turns forwarding off.
     */
    public void setCallback(UserInfoCallback callback){
        this.callback=callback;
    }
public interface UserInfoCallback{
    void onUserInfo(String response);
}
}
