/*
 * Keeps page navigation inside the WebView and relays page events to its WebViewHelper's loading
 * dialog and callback. Both are read at event time, so they may be set after setup.
 */
package cn.qualelor.cartoon.home;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebViewHelper helper;

    WebViewClientImpl(WebViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link inside this view instead of
        // handing it to another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // loadingDialog exists only when WebViewOptions.showLoading was true.
        if (helper.loadingDialog != null) helper.loadingDialog.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (helper.loadingDialog != null) helper.loadingDialog.dismiss();
        if (helper.callback != null) helper.callback.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        if (helper.callback != null) helper.callback.onReceivedError(view, errorCode, description, failingUrl);
    }
}
