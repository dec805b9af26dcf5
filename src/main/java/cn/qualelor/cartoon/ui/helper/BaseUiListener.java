/*
 * Handles the result of a QQ login through the Tencent SDK listener: on success it stores the
 * returned open id and access token in the shared Tencent instance and passes them to an optional
 * LoginCallback, while errors are only printed and a cancel shows a toast.
 */
package cn.qualelor.cartoon.ui.helper;

import android.content.Context;

import cn.qualelor.cartoon.common.AppUtils;

import com.umeng.qq.tencent.IUiListener;
import com.umeng.qq.tencent.Info;
import com.umeng.qq.tencent.Tencent;
import com.umeng.qq.tencent.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {


    private Info userInfo;
    private Context context;
    private Tencent tencent;
    private LoginCallback loginCallback;

    public BaseUiListener(Context context, Tencent tencent) {
        this.context = context;
        this.tencent = tencent;
    }


    /**
     * Proceeds only when the JSON has ret equal to 0; a response that is not a JSONObject, or one
     * missing any key read here, throws and is caught below, so no callback fires.
     */
    @Override
    public void onComplete(Object response) {
        if (null == response) {
            return;
        }
        try {
            JSONObject jo = (JSONObject) response;
            System.out.println("jo===========" + jo.optInt("ret"));
            // Unlike optInt above, which prints 0 for a missing key, getInt throws, so a response
            // without ret ends here.
            int ret = jo.getInt("ret");

            System.out.println("json=" + ret);
            if (ret == 0) {
                String openID = jo.getString("openid");
                String accessToken = jo.getString("access_token");
                String expires = jo.getString("expires_in");
                String pfkey = jo.getString("pf");
                tencent.setOpenId(openID);
                tencent.setAccessToken(accessToken, expires);
                System.out.println("BaseUiListener 登录成功打印消息  openID: " + openID + "  expires： " + expires);
                // The callback is optional; unless one is set through setLoginCallback, the
                // credentials are only stored in the Tencent instance.
                if(loginCallback!=null)
                //执行输入登录接口方法
                loginCallback.onLogin(openID, accessToken, pfkey);
            }
        } catch(Exception e) {
            System.out.println("QQ登录失败_抛出异常   "+e.toString());
        }
    }


    @Override
    public void onError(UiError e) {

        System.out.println("qq登录失败，返回错误码    : " + e.errorCode);
    }

    @Override
    public void onCancel() {
        AppUtils.showToast(context,"取消登录");
        System.out.print("取消获取用户信息");
    }


    public void setLoginCallback(LoginCallback callback){
        this.loginCallback=callback;
    }

    /**
     * 功能：登陆回调接口
     */
    public interface LoginCallback{
        void onLogin(String openID, String accessToken, String pfkey);
    }
}
