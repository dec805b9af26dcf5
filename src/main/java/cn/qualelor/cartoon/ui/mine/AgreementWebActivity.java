/*
 * Displays a web page in a WebView under a title bar. onCreate reads the url, an optional title
 * and a textLarge flag from the intent. It configures WebViewHelper2 with zoom controls, an opaque
 * background and large text only when textLarge is set, and then loads the url.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.home.WebViewHelper2;
import cn.qualelor.cartoon.ui.base.BaseActivity;

public class AgreementWebActivity extends BaseActivity {
    public static final String URL_KEY = "url";
    TextView titleView;
    protected WebView webView;
    protected WebViewHelper2 webHelper;
    protected View backView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("AdvertiseWebActivity");
        setContentView(R.layout.agreement_web_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        backView = findViewById(R.id.cartoon_book_back);
        backView.setOnClickListener(AppUtils.createBackListener(this));
        Intent intent = getIntent();
        final String url = intent.getStringExtra(URL_KEY);
        // When the extra is absent, the page uses normal text size.
        boolean textLarge = intent.getBooleanExtra("textLarge", false);
        // The title view keeps its layout text unless a non-null title extra is supplied.
        if (intent.hasExtra("title")) {
            String title = intent.getStringExtra("title");
            if (title != null) {
                titleView.setText(title);
            }
        }

        webView = (WebView) findViewById(R.id.advertise_web);
        WebViewHelper2.Options options = new WebViewHelper2.Options();
        // These options, together with AgreementWebHandler, are handed to WebViewHelper2 before
        // the url is loaded.
        options.zoomControls = true;
        options.transparent = false;

        // largeText always ends up equal to the textLarge extra.
        if (textLarge) {
            options.largeText = true;

        } else {
            options.largeText = false;
        }

        webHelper = new WebViewHelper2(this, webView, options, new AgreementWebHandler(this), null);
        webView.loadUrl(url);
    }
}
