/*
 * Web screen that loads the "url" extra in a WebView run through WebViewHelper2. Share data
 * (p_url, p_thumb, p_title and p_content) is parsed from that URL's &-separated parameters, and
 * the share button shows only if p_url was found. Back presses walk the WebView history first.
 * Reload requests from onToggle run at once or wait for the next onResume, and share results from
 * the share SDK are forwarded through onActivityResult.
 */
package cn.qualelor.cartoon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.ToggleListener;
import cn.qualelor.cartoon.helper.HomeEventReporter;
import cn.qualelor.cartoon.home.WebViewHelper2;
import cn.qualelor.cartoon.ui.base.BaseActivity;
import cn.qualelor.cartoon.widget.ShareDialog;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AdvertiseWebActivity extends BaseActivity implements WebViewHelper2.PageListener, IndexListener, ToggleListener {
    /**
     * The extra must be present: onCreate calls contains on it without a null check.
     */
    public static final String EXTRA_URL = "url";
    protected WebView webView;
    protected View backButton;
    protected WebViewHelper2 webPresenter;
    TextView closeButton;
    TextView shareButton;
    String shareUrl;
    String shareThumb;
    String shareTitle;
    String shareContent;
    ShareDialog shareDialog;
    HomeEventReporter pageHelper;
    String pageTitle;
    /**
     * Same object as this, kept so listener code can call finish on the activity.
     */
    AdvertiseWebActivity self;
    private TextView titleView;
    private boolean showTitleBar;
    /**
     * Set by onToggle(false) and consumed by the next onResume, which reloads once and clears it.
     */
    private boolean pendingReload = false;
    /**
     * Passed to WebViewHelper2; ShareHandler turns a what-1 message carrying ShareContent into a
     * share action.
     */
    private Handler handler = new ShareHandler(this);


    UMShareListener shareListener = new ShareToastListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("AdvertiseWebActivity");
        setContentView(R.layout.advertise_web_view);
        self = AdvertiseWebActivity.this;
        pageHelper = new HomeEventReporter(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        pageTitle = intent.getStringExtra("title");
        showTitleBar = intent.getBooleanExtra("isTitle", false);
        // Only parameters that follow an & are matched. For "page?a=1&p_title=Hi%20there", the
        // first piece "page?a=1" is skipped, and the second sets shareTitle to "Hi there". A p_
        // parameter placed right after the ? is never read, and a later duplicate overwrites an
        // earlier one.
        if (url.contains("&")) {
            String[] tags = url.split("&");
            try {
                for (int i = 0; i < tags.length; i++) {
                    if (tags[i].startsWith("p_url")) {
                        shareUrl = URLDecoder.decode(org.apache.commons.lang.StringUtils.substringAfter(tags[i], "p_url="), "UTF-8");
                    }
                    if (tags[i].startsWith("p_thumb")) {
                        shareThumb = URLDecoder.decode(org.apache.commons.lang.StringUtils.substringAfter(tags[i], "p_thumb="), "UTF-8");
                    }
                    if (tags[i].startsWith("p_title")) {
                        shareTitle = URLDecoder.decode(org.apache.commons.lang.StringUtils.substringAfter(tags[i], "p_title="), "UTF-8");
                    }
                    if (tags[i].startsWith("p_content")) {
                        shareContent = URLDecoder.decode(org.apache.commons.lang.StringUtils.substringAfter(tags[i], "p_content="), "UTF-8");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }


        LinearLayout layout = (LinearLayout) findViewById(R.id.l_title);
        ImageView imageView = (ImageView) findViewById(R.id.cartoon_book_back1);
        // An isTitle of true hides the l_title bar and shows only the cartoon_book_back1 image;
        // false shows the bar and hides the image.
        if (showTitleBar) {
            layout.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        } else {
            if (layout.getVisibility() != View.VISIBLE) {
                layout.setVisibility(View.VISIBLE);
            }
            imageView.setVisibility(View.GONE);
        }
        backButton = findViewById(R.id.cartoon_book_back);
        webView = (WebView) this.findViewById(R.id.advertise_web);
        titleView = (TextView) this.findViewById(R.id.t_web_title);
        closeButton = (TextView) this.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new WebCloseClickListener(this));
        backButton.setOnClickListener(new WebNavBackListener(this));
        imageView.setOnClickListener(new WebBackOrFinishListener(this));
        shareButton = (TextView) this.findViewById(R.id.ibtn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));
        // INVISIBLE rather than GONE keeps the button's space in the title bar when there is no
        // share URL.
        if (shareUrl != null) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.INVISIBLE);
        }
        WebViewHelper2.Options options = new WebViewHelper2.Options();
        options.zoomControls = true;
        // The activity is passed as its own page, index and toggle listener, so onPageFinished,
        // onSelected and onToggle arrive here.
        webPresenter = new WebViewHelper2(this, this, webView, options, handler, closeButton, this, this);

        webView.loadUrl(url);
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The webView null check matters after onDestroy has cleared the field.
        if (pendingReload && webView != null) {
            webView.reload();
        }
        pendingReload = false;
    }

    @Override
    public void onToggle(boolean state) {
        // true reloads at once; false only sets pendingReload, so the reload waits until the
        // activity resumes.
        if (state) {
            if (webView != null) {
                webView.reload();
            }
        } else {
            pendingReload = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while WebView history exists, and only closes the
        // activity once there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the field is then nulled so the null checks
        // in onResume and onToggle skip a destroyed WebView.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
            shareDialog.cancel();
            shareDialog = null;
        }
    }

    @Override
    public void onSelected(int position) {
        // Any selected index closes the screen.
        self.finish();
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        // The decor view's children are cleared before the normal finish.
        super.finish();
    }

    @Override
    public void onPageError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (this.titleView != null && view != null && !TextUtils.isEmpty(view.getTitle())) {
            this.titleView.setText(view.getTitle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs this result to finish shares that return from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
