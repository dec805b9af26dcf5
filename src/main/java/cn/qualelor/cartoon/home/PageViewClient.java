/*
 * WebViewClient for WebViewHelper2. It shows the owner's loading dialog when a page starts and
 * hides it when the page finishes. It shows navView only while the WebView can go back, and passes
 * finish and error events to the owner's pageListener. These owner fields are read at each
 * callback, so later changes to them take effect.
 */
package cn.qualelor.cartoon.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

class PageViewClient extends WebViewClient {

    final WebViewHelper2 owner;
    final TextView navView;

    PageViewClient(WebViewHelper2 owner, TextView navView) {
        this.owner = owner;
        this.navView = navView;
    }

    /**
     * Cancelling aborts the load of any page whose certificate fails validation.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * http and https URLs return false, so the WebView loads them itself. Any other scheme returns
     * true and is loaded explicitly only when the view has no hit test result.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = true;
        if (url.startsWith("http:") || url.startsWith("https:")) {
            result = false;
        } else if (view.getHitTestResult() == null) {
            view.loadUrl(url);
        }

        return result;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (owner.loadingDialog != null) { // loadingDialog为自己创建的loading
            owner.loadingDialog.show();
        }
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if(owner.loadingDialog!=null){
            owner.loadingDialog.dismiss();
        }
        // INVISIBLE rather than GONE keeps navView's space in the layout.
        if (navView != null) {
            if (owner.webView.canGoBack()) {
                navView.setVisibility(View.VISIBLE);
            } else {
                navView.setVisibility(View.INVISIBLE);
            }
        }

        if (owner.pageListener != null) {
            owner.pageListener.onPageFinished(view, url);
        }
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (owner.pageListener != null) {
            owner.pageListener.onPageError(view, errorCode, description, failingUrl);
        }
    }
}
