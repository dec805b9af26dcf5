/*
 * Configures a WebView from a WebViewOptions bundle, setting a wide viewport, JavaScript, optional
 * larger text, cache and zoom, a transparent background, a JavaScript bridge, and the page and
 * chrome clients. Both constructors go through setup, and the one without options uses the
 * defaults. WebViewClientImpl reads loadingDialog and callback from this object on each page
 * event.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.qualelor.cartoon.interface_ext.NovelJSKit;
import cn.qualelor.cartoon.widget.LoadingDialog;

public class WebViewHelper {
    /**
     * The defaults are no loading dialog, a transparent background and every other flag off, plus
     * a NovelJSKit bridge named myJS and a plain WebChromeClient.
     */
    public static class WebViewOptions {
        public boolean showLoading = false;
        public boolean transparentBackground = true;
        public boolean largeText;
        public boolean enableCache;
        public boolean enableZoom;
        public Object jsInterface;
        public String jsInterfaceName;
        public WebChromeClient chromeClient;
    }

    public interface WebViewCallback {
        void onPageFinished(WebView webView, String url);

        void onReceivedError(WebView view, int errorCode,
                             String description, String failingUrl);
    }

    protected WebView webView;
    protected LoadingDialog loadingDialog;
    private Context context;

    WebViewCallback callback;

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }

    public WebViewHelper(Context ct, WebView wv) {
        setup(ct, wv, new WebViewOptions());
    }

    public WebViewHelper(Context ct, WebView wv, WebViewOptions options) {
        setup(ct, wv, options);
    }

    protected void setup(Context ct, WebView wv, WebViewOptions options) {
        context = ct;
        webView = wv;
        if (options.showLoading) {
            loadingDialog = new LoadingDialog(webView.getContext());
        }

        WebSettings settings = wv.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        if (options.largeText) settings.setTextSize(WebSettings.TextSize.LARGER);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired, and goes to the
        // network only when none exists.
        if (options.enableCache) settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (options.enableZoom) {
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
        }
        if (options.transparentBackground) {
            wv.setBackgroundColor(Color.TRANSPARENT);
            // mutate gives this view its own drawable state, so zeroing alpha does not change
            // other views sharing the same drawable.
            if (wv.getBackground() != null) wv.getBackground().mutate().setAlpha(0);
        }
        Object jsInterface = options.jsInterface;
        if (jsInterface == null) jsInterface = new NovelJSKit(context);
        String jsInterfaceName = options.jsInterfaceName;
        if (jsInterfaceName == null) jsInterfaceName = "myJS";
        wv.addJavascriptInterface(jsInterface, jsInterfaceName);
        wv.setWebViewClient(new WebViewClientImpl(this));
        // A missing chrome client is created and written back into the caller's options object.
        if (options.chromeClient == null) options.chromeClient = new WebChromeClient();
        wv.setWebChromeClient(options.chromeClient);

    }
}
