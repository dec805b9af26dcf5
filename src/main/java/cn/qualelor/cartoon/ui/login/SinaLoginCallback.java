/*
 * Receives the stages of a Sina Weibo authorization started by SinaLoginClickListener and reports
 * each to the user through LoginUI, reached via the listener's ui field. Most callbacks show a
 * toast and dismiss the shared loading dialog if it is still showing; onInfoLoaded instead hands
 * the profile map to handleThirdPartyUser, and onError passes its text to setPendingUid.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.umeng.ShareHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class SinaLoginCallback implements ShareHelper.PlatformCallback {
    final SinaLoginClickListener sinaLogin;

    SinaLoginCallback(SinaLoginClickListener sinaLogin) {
        this.sinaLogin = sinaLogin;
    }

    @Override
    public void onStart() {
        // The loading dialog is dismissed as soon as authorization starts.
        if (sinaLogin.ui.loadingDialog != null && sinaLogin.ui.loadingDialog.isShowing()) {
            sinaLogin.ui.loadingDialog.dismiss();
        }
    }

    /**
     * Token details are ignored; only the loaded profile map is used.
     */
    @Override
    public void onAuthInfo(String platform, String accessToken, String expires, String uid) {

    }

    @Override
    public void onInfoLoaded(Map<String, String> info) {
        AppUtils.showToast(sinaLogin.ui.mThis, "新浪微博 登录成功");
        // The platform tag "sina" tells handleThirdPartyUser which provider the map came from.
        sinaLogin.ui.handleThirdPartyUser(info, "sina");
    }

    @Override
    public void onCancel() {
        AppUtils.showToast(sinaLogin.ui.mThis, "新浪微博 登录失败");
        if (sinaLogin.ui.loadingDialog != null && sinaLogin.ui.loadingDialog.isShowing()) {
            sinaLogin.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String info, SHARE_MEDIA share_media) {
        AppUtils.showToast(sinaLogin.ui.mThis, "新浪微博 授权成功");
        // The loading dialog is left as it is on this path.
        sinaLogin.ui.setPendingUid(info);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

        AppUtils.showToast(sinaLogin.ui.mThis, "新浪微博 授权失败");
        if (sinaLogin.ui.loadingDialog != null && sinaLogin.ui.loadingDialog.isShowing()) {
            sinaLogin.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onAuthCancel(SHARE_MEDIA share_media) {
        AppUtils.showToast(sinaLogin.ui.mThis, "授权失败，请重试");
        if (sinaLogin.ui.loadingDialog != null && sinaLogin.ui.loadingDialog.isShowing()) {
            sinaLogin.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDeleteResult(SHARE_MEDIA share_media) {
        AppUtils.showToast(sinaLogin.ui.mThis, "取消登录");
        if (sinaLogin.ui.loadingDialog != null && sinaLogin.ui.loadingDialog.isShowing()) {
            sinaLogin.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNotInstalled(SHARE_MEDIA share_media) {
        AppUtils.showToast(sinaLogin.ui.mThis, "未安装新浪微博,请先行安装");
        if (sinaLogin.ui.loadingDialog != null && sinaLogin.ui.loadingDialog.isShowing()) {
            sinaLogin.ui.loadingDialog.dismiss();
        }
    }
}
