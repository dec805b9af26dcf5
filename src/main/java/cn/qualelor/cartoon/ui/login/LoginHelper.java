/*
 * Sends account logins that do not belong to a login screen and acknowledges failed payments.
 * login fixes the target type to 1 and goes through loginWithType to doLogin, which posts the
 * account, the MD5 of the trimmed password and the area, and hands the reply to LoginHttpCallback.
 * After a successful login that callback calls ackFailPay once for each stored failed payment, and
 * the listeners attached there delete the record when appropriate.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.StartApp;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.ServerUrls;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class LoginHelper {

    public void login(Context context, String mPhoneNum, String passWord, String area, boolean isSave) {
        loginWithType(context, mPhoneNum, passWord, area, isSave, 1);
    }

    public void loginWithType(Context context, String username, String password, String area, boolean rememberMe, int activityType) {
        doLogin(context, username, password, area, rememberMe, activityType);
    }


    /**
     * Builds a signed, cacheable request to the purchase-end URL carrying the stored order's
     * fields. FailPayAckCallback deletes the record on success, PayOrderErrorHandler deletes it on
     * error status 53, and EmptyMessageCallback ignores raw text.
     */
    final void ackFailPay(FailPayBean bean, final Context context) {
        ApiRequest orderAck = new ApiRequest(context, StartApp.class, 1, new FailPayAckCallback(this, context, bean));
        orderAck.setRawListener(new EmptyMessageCallback(this));
        orderAck.setErrorListener(new PayOrderErrorHandler(this, context, bean));
        orderAck.setUrl(ServerUrls.BUY_END_URL);
        orderAck.setCacheable(true);
        orderAck.setSigned(true);
        orderAck.addParam("userid", bean.getUserid());
        orderAck.addParam("preid", bean.getPreid());
        orderAck.addParam("order", bean.getOrder());
        orderAck.addParam("receipt", bean.getOrder());
        orderAck.addParam("pay_type", bean.getType());
        orderAck.addParam("support_order", "");
        orderAck.execute();
    }

    private void doLogin(Context context, String mPhoneNum, String passWord, String area, boolean isSave, int activityType) {
        final AppContext appContext = AppUtils.getAppContext(context);
        String url = UrlConfig.loginUrl;
        // Only the password is trimmed before hashing, so "abc " and "abc" produce the same hash,
        // while the username is sent as typed.
        String encryptedPwd = EncryptMD5.md5(passWord.trim());
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.addParams("username", mPhoneNum);
        builder.addParams("pwd", encryptedPwd);
        builder.addParams("area", area);
        builder.sign(true, "area");
        builder.sign(true, null);
        // The callback also receives the untrimmed plain password and the other inputs, so it can
        // pass them with the reply to UserInfo2.login.
        builder.build().execute(new LoginHttpCallback(this, appContext, context, mPhoneNum, passWord, area, isSave, activityType));
    }
}
