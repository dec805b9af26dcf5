/*
 * Handles the QQ user-info reply. The JsonCallback base parses it into the class given at
 * construction. handleResponse then calls postThirdPartyLogin under "qq" with the stored open id
 * and the bean's figure URL and nickname.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;

import cn.qualelor.cartoon.bean.QQPlatformBean;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class QqLoginCallback extends JsonCallback {

    final LoginUI loginUI;
    final String openId;
    

    QqLoginCallback(LoginUI loginUI, Context context, Class backType, String openId) {
        super(context,backType);
        this.loginUI = loginUI;
        this.openId = openId;
    }

    @Override
    public void onResponse(Object obj, int id) {
        // The cast holds only when the backType passed to the constructor is QQPlatformBean.
        handleResponse((QQPlatformBean) obj, id);

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    public void handleResponse(QQPlatformBean json, int id) {
        super.onResponse(json, id);
        loginUI.postThirdPartyLogin("qq", openId, json.getFigureurl(), json.getNickname(), loginUI, 0);
    }
}
