/*
 * Configures a WebView for in-app web pages. init applies fixed WebSettings and then the Options
 * switches, registers a JavaScript bridge, and installs PageViewClient and AlertChromeClient.
 * Those clients read context, dataSource, loadingDialog, pageListener and webView back from this
 * helper at each callback, so this helper holds the state they share.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.ToggleListener;
import cn.qualelor.cartoon.interface_ext.JSKit;
import cn.qualelor.cartoon.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 连接javascript的helper类。
 */
public class WebViewHelper2 {
	protected WebView webView;
	protected LoadingDialog loadingDialog;
	Context context;
	ToggleListener dataSource;
	TextView titleView;
    /**
     * PageViewClient reads this at each callback, so a listener set after construction still takes
     * effect.
     */
    PageListener pageListener;
    private IndexListener sessionCache;

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface PageListener {
        void onPageFinished(WebView view, String url);
        void onPageError(WebView view, int errorCode, String description, String failingUrl);
    }

	public WebViewHelper2(Context context, WebView webView, Handler handler, TextView titleView) {
		init(context, webView, new Options(), handler, titleView);
	}

	public WebViewHelper2(Context context, WebView webView, Options options, Handler handler, TextView titleView) {
		init(context, webView, options, handler, titleView);
	}

    /**
     * dataSource is assigned before init because init passes it to the default JSKit bridge, which
     * keeps the value it received then.
     */
    public WebViewHelper2(Context context, WebView webView, Options options, Handler handler, TextView titleView, ToggleListener dataSource) {
        this.dataSource = dataSource;
        init(context, webView, options, handler, titleView);
    }

    public WebViewHelper2(Context context, PageListener pageListener, WebView webView, Options options, Handler handler, TextView titleView, ToggleListener dataSource) {
        this.dataSource = dataSource;
        this.pageListener = pageListener;
        init(context, webView, options, handler, titleView);
    }

    /**
     * sessionCache follows the same order, since JSKit receives it only inside init.
     */
    public WebViewHelper2(Context context, PageListener pageListener, WebView webView, Options options, Handler handler, TextView titleView, ToggleListener dataSource, IndexListener sessionCache) {
        this.dataSource = dataSource;
        this.pageListener = pageListener;
        this.sessionCache=sessionCache;
        init(context, webView, options, handler, titleView);
    }
	protected void init(Context context, WebView webView, Options options,
	                    Handler handler, TextView titleView) {
		this.context = context;
        this.webView = webView;
        this.titleView = titleView;
        
        // The dialog exists only when showLoading is set, and otherwise PageViewClient skips
        // showing and dismissing it.
        if (options.showLoading) {
			loadingDialog = new LoadingDialog(webView.getContext());
		}
        
		WebSettings settings = this.webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);  
        settings.setUseWideViewPort(true); 
        settings.setLoadWithOverviewMode(true);  
		settings.setJavaScriptEnabled(true);
		// Loads from the network without cache by default. The useCache switch below changes this
		// to LOAD_CACHE_ELSE_NETWORK.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Zoom stays off unless the zoomControls switch turns it back on along with the built-in
        // controls.
        settings.setSupportZoom(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        String defUa=settings.getUserAgentString();
        // Uses OkHttpUtils' user agent so page requests match the app's HTTP client, and falls
        // back to the WebView default when that agent is empty.
        settings.setUserAgentString(TextUtils.isEmpty(OkHttpUtils.getUserAgent())?defUa:OkHttpUtils.getUserAgent());
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            //MIXED_CONTENT_COMPATIBILITY_MODE是一个兼容模式，用于在HTTPS环境下加载HTTP资源，但会损坏用户安全。
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
		if (options.largeText) {
			settings.setTextSize(WebSettings.TextSize.LARGER);
		}
		if (options.useCache) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		
		if (options.zoomControls) {
			settings.setBuiltInZoomControls(true);
			settings.setSupportZoom(true);
		}

		if (options.transparent) {
			this.webView.setBackgroundColor(Color.TRANSPARENT);
            // mutate() gives this view its own drawable state, so setting alpha to zero does not
            // change other views that share the background drawable.
            if (this.webView.getBackground() != null) {
                this.webView.getBackground().mutate().setAlpha(0);
            }
		}
		// A caller-supplied jsBridge replaces JSKit. Page scripts reach the bridge under
		// bridgeName, or under "myJS" when no name is given.
		Object jsBridge = options.jsBridge == null ? new JSKit(
				this.context, handler, this.webView,dataSource,sessionCache) : options.jsBridge;
		String name = options.bridgeName == null ? "myJS"
				: options.bridgeName;
		this.webView.addJavascriptInterface(jsBridge, name);
		
		// titleView is handed over as the view PageViewClient shows only while there is back
		// history.
		PageViewClient pageViewClient = new PageViewClient(this,titleView);
		this.webView.setWebViewClient(pageViewClient);

		if (options.chromeClient == null) {
			options.chromeClient = new WebChromeClient();
		}
		
		this.webView.setWebChromeClient(options.chromeClient);
		AlertChromeClient alertChromeClient = new AlertChromeClient(this);
		this.webView.setWebChromeClient(alertChromeClient);
	}

	/**
	 * init reads these switches once, so changing them after construction has no effect. By
	 * default transparent is on and every other switch is off or null.
	 */
	public static class Options {
		public boolean showLoading = false;
		public boolean transparent = true;
		public WebChromeClient chromeClient;
		public boolean zoomControls;
		public boolean largeText;
		public boolean useCache;
		public Object jsBridge;
		public String bridgeName;
	}

}
