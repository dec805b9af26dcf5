/*
 * Starts Sina Weibo login: when the network check passes and the Weibo client is installed, it
 * shows the loading dialog and begins authorization with a SinaLoginCallback bound to this
 * listener.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.umeng.ShareHelper;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

class SinaLoginClickListener implements View.OnClickListener {
    final LoginUI ui;

    SinaLoginClickListener(LoginUI ui) {
        this.ui = ui;
    }

    /**
     * 新浪微博登录
     */
    @Override
    public void onClick(View v) {
        if (NetworkUtils.checkNetwork(ui.mThis)) {
            // Without the client only a toast is shown and no dialog opens.
            boolean auth = UMShareAPI.get(ui).isInstall(ui, SHARE_MEDIA.SINA);
            if (!auth) {
                AppUtils.showToast(ui, "请安装新浪客户端", Toast.LENGTH_SHORT);
            } else {
                // The dialog is shown only if it exists and is not already visible, so a repeated
                // tap leaves it as is.
                if (ui.loadingDialog != null && !ui.loadingDialog.isShowing()) {
                    ui.loadingDialog.show();
                }

                ShareHelper.authorize(ui, SHARE_MEDIA.SINA, new SinaLoginCallback(this));
            }
        }
    }
}
