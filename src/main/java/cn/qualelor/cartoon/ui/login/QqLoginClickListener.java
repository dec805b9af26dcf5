/*
 * Starts QQ authorization from the login screen. After the network check it either shows a short
 * toast or runs TencentHelper.login with LoginUI's authListener.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.ui.helper.TencentHelper;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

class QqLoginClickListener implements View.OnClickListener {
    final LoginUI loginUi;

    QqLoginClickListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.checkNetwork(loginUi.mThis)) {
            return;
        }

        // 判断用户是不是有安装 QQ 的客户端
        if (!UMShareAPI.get(loginUi).isInstall(loginUi, SHARE_MEDIA.QQ)) {
            AppUtils.showToast(loginUi, "请安装QQ客户端", Toast.LENGTH_SHORT);
        } else {
            TencentHelper.login(loginUi, loginUi.authListener);
        }
    }
}
