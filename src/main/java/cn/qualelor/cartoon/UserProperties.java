/*
 * Turns a logged-in user into "user."-prefixed string properties. Ids, sex, vip, amount and the
 * remember flag come from UserInfo2, and the other profile and token fields come from AppContext.
 * The password is passed through CryptoUtils.encrypt before it is stored. Building the object also
 * copies the user's auto-login flag into appContext.rememberMe.
 */
package cn.qualelor.cartoon;

import cn.qualelor.cartoon.common.CryptoUtils;
import cn.qualelor.cartoon.model.UserInfo2;

import java.util.Properties;

class UserProperties extends Properties {


    final AppContext appContext;
    final UserInfo2 user;

    UserProperties(AppContext appContext, UserInfo2 user) {

        this.appContext = appContext;
        this.user = user;
        // 用户信息
        setProperty("user.userid", String.valueOf(user.getUserId()));
        setProperty("user.uid", String.valueOf(user.getUid()));
        setProperty("user.djc_id", String.valueOf(user.getDjcId()));
        setProperty("user.name", appContext.userName);
        setProperty("user.sex", String.valueOf(user.getSex()));
        setProperty("user.face", appContext.face);
        setProperty("user.account", appContext.account);
        setProperty("user.pwd", CryptoUtils.encrypt("ksCartoonApp", appContext.password));
        setProperty("user.phoneCode", appContext.shareToken);
        setProperty("user.email", appContext.email);
        setProperty("user.birthday", appContext.birthday);
        setProperty("user.login_ident", appContext.scoreToken);
        setProperty("user.vip", String.valueOf(user.getVip()));//用户VIP信息
        // isRememberMe comes from the user object, while autologin below comes from
        // AppContext.autoLogin; these are two separate flags.
        setProperty("user.isRememberMe", String.valueOf(user.isAutoLogin()));
        setProperty("user.amount", String.valueOf(user.getAmount()));
        setProperty("user.autologin", String.valueOf(appContext.autoLogin));
        setProperty("user.user_auth_url", appContext.userAuthUrl);
        setProperty("user.account_email", appContext.accountEmail);

        appContext.rememberMe = user.isAutoLogin();
    }
}
