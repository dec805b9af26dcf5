/*
 * Intercepts JavaScript alerts: a login-prompt message opens LoginUI and calls onToggle(false) on
 * the owner's dataSource, a message containing qualelor_deposit86 starts MyHuaweiHtmlPay's web
 * pay, and any other message gets default WebChromeClient handling.
 */
package cn.qualelor.cartoon.home;

import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.interface_ext.MyHuaweiHtmlPay;
import cn.qualelor.cartoon.ui.login.LoginUI;

class AlertChromeClient extends WebChromeClient {

    final WebViewHelper2 owner;

    AlertChromeClient(WebViewHelper2 owner) {
        this.owner = owner;
    }

    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        if (!TextUtils.isEmpty(message) && message.contains("请先登录")) {
            if (owner.context != null) {
                AppUtils.startActivity(owner.context, LoginUI.class);
                if(owner.dataSource!=null)
                    owner.dataSource.onToggle(false);
            }
            // Confirming the JsResult releases the page's blocked alert() call, and this branch
            // confirms even when context is null.
            result.confirm();
            // 直接关闭
        } else if (!TextUtils.isEmpty(message) && message.trim().contains("qualelor_deposit86")) {
            new MyHuaweiHtmlPay(owner.context).webPay();
            result.confirm();
        }else{
            return super.onJsAlert(view, url, message, result);
        }
        // Returning true tells the WebView the alert was handled, so it shows no dialog of its
        // own.
        return true;
    }
}
