/*
 * Starts WeChat login: after a passing network check and a confirmed installed client, it shows
 * the loading dialog and begins authorization with a LoginShareListener bound to this listener.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.umeng.ShareHelper;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

class WeixinLoginClickListener implements View.OnClickListener {
    final LoginUI ui;

    WeixinLoginClickListener(LoginUI ui) {
        this.ui = ui;
    }


    @Override
    public void onClick(View v) {
        if (NetworkUtils.checkNetwork(ui.mThis)) {
            // A missing client only shows a toast; the dialog is not opened.
            boolean auth = UMShareAPI.get(ui).isInstall(ui, SHARE_MEDIA.WEIXIN);
            if (!auth) {
                AppUtils.showToast(ui, "请安装微信客户端", Toast.LENGTH_SHORT);
            } else {
                if (ui.loadingDialog != null && !ui.loadingDialog.isShowing()) {
                    ui.loadingDialog.show();
                }
                // Authorization is started with ui.mThis here, whereas the Weibo listener passes
                // ui itself.
                ShareHelper.authorize(ui.mThis, SHARE_MEDIA.WEIXIN, new LoginShareListener(this));
            }

        }

    }


}
