/*
 * Reacts to each stage of a WeChat login run through ShareHelper, on behalf of the
 * WeixinLoginClickListener's UI. Most callbacks show a toast and close the UI's loading dialog if
 * it is showing. onInfoLoaded passes the returned user map to handleThirdPartyUser under "weixin",
 * and onError stores the given uid through setPendingUid. Every dismiss is preceded by a check
 * that the dialog is non-null and showing.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.umeng.ShareHelper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class LoginShareListener implements ShareHelper.PlatformCallback {
    final WeixinLoginClickListener clickListener;

    LoginShareListener(WeixinLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
        // The loading dialog is closed, not shown, when the platform flow starts.
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onInfoLoaded(Map<String, String> map) {
        AppUtils.showToast(this.clickListener.ui.mThis, "微信 登录成功");
        // Only the map's keys are printed to standard output, not its values.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            System.out.println(entry.getKey());
        }
        // handleThirdPartyUser receives the whole map together with the platform key "weixin".
        this.clickListener.ui.handleThirdPartyUser(map, "weixin");
    }

    @Override
    public void onCancel() {
        AppUtils.showToast(this.clickListener.ui.mThis, "微信 登录失败");
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

    // 微信授权
    @Override
    public void onError(String uid, SHARE_MEDIA platform) {
        AppUtils.showToast(this.clickListener.ui.mThis, "微信 授权成功");
        // The uid is only stored on the UI; this callback starts no request with it.
        this.clickListener.ui.setPendingUid(uid);
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        AppUtils.showToast(this.clickListener.ui.mThis, "微信 授权失败");
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onAuthCancel(SHARE_MEDIA platform) {
        AppUtils.showToast(this.clickListener.ui.mThis, "授权失败，请重试");
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDeleteResult(SHARE_MEDIA platform) {
        AppUtils.showToast(this.clickListener.ui.mThis, "取消登录");
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onNotInstalled(SHARE_MEDIA platform) {
        AppUtils.showToast(this.clickListener.ui.mThis, "未安装微信,请先行安装");
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

    @Override
    public void onAuthInfo(String openId, String nickName, String iconUrl, String uid) {
        if (this.clickListener.ui.loadingDialog != null && this.clickListener.ui.loadingDialog.isShowing()) {
            this.clickListener.ui.loadingDialog.dismiss();
        }
    }

}
