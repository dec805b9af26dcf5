/*
 * Shows a web page whose address comes from the launching intent's "url" extra, and offers sharing
 * when that address carries a p_url parameter. onCreate pulls share fields out of the address,
 * wires the bar controls to the listener classes in this package, and hands the WebView to
 * WebViewHelper2 with this activity as page, index and toggle listener. onToggle and onResume
 * share the needReload flag, so a page reported hidden is reloaded on the next resume. The WebView
 * and share dialog are released in onDestroy.
 */
package cn.qualelor.cartoon.ui.pay.haiwai;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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

import org.apache.commons.lang.StringUtils;

public class HWPayWebViewActivity extends BaseActivity implements WebViewHelper2.PageListener,
		IndexListener, ToggleListener {
	/**
	 * Intent key for the page address; onCreate loads it and also parses the share fields out of
	 * it.
	 */
	public static final String URL_EXTRA = "url";
	protected WebView webView;
	protected WebViewHelper2 webHelper;
	protected View backView;
	private TextView titleText;
	TextView closeButton;
	/**
	 * Set when onToggle reports the page hidden; onResume reloads once and then clears it.
	 */
	private boolean needReload = false;
	String title;
	/**
	 * Given to WebViewHelper2; it shares a ShareContent carried by a message with what 1.
	 */
	private Handler handler = new ShareMessageHandler(this);

	/**
	 * Share fields decoded from the p_url, p_thumb, p_title and p_content parameters; a non-null
	 * productUrl is what shows the share button.
	 */
	String productUrl, thumbUrl, productTitle, productContent;
	HomeEventReporter eventLogger;
	ShareDialog shareDialog;
	/**
	 * Same object as this, set in onCreate; the back listeners finish through it.
	 */
	HWPayWebViewActivity self;
	UMShareListener shareListener = new ShareToastListener(this);
	TextView shareButton;

	/**
	 * From the "isTitle" extra, default false; when true the title bar is hidden and only the
	 * standalone back icon shows.
	 */
	private boolean isTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageName("AdvertiseWebActivity");
		setContentView(R.layout.advertise_web_view);
		self = this;
		eventLogger = new HomeEventReporter(this);

		final Intent intent = getIntent();
		String url = intent.getStringExtra(URL_EXTRA);
		title = intent.getStringExtra("title");
		isTitle = intent.getBooleanExtra("isTitle", false);

		if (url.contains("&")) {
			String[] urls = url.split("&");
			try {
				for (int i = 0; i < urls.length; i++) {
					if (urls[i].startsWith("p_url")) {
						// The piece and its "p_url=" prefix go to StringUtils.substringAfter, and the result is
						// URL-decoded as UTF-8.
						productUrl = URLDecoder.decode(
								StringUtils.substringAfter(urls[i], "p_url="),
								"UTF-8");
					}
					if (urls[i].startsWith("p_thumb")) {
						thumbUrl = URLDecoder.decode(
								StringUtils.substringAfter(urls[i], "p_thumb="),
								"UTF-8");
					}
					if (urls[i].startsWith("p_title")) {
						productTitle = URLDecoder.decode(
								StringUtils.substringAfter(urls[i], "p_title="),
								"UTF-8");
					}
					if (urls[i].startsWith("p_content")) {
						productContent = URLDecoder.decode(
								StringUtils.substringAfter(urls[i], "p_content="),
								"UTF-8");
					}

				}
			} catch (UnsupportedEncodingException e) {
				// An encoding error ends the loop and keeps the fields decoded before it.
				e.printStackTrace();
			}
		}
		LinearLayout l_title = (LinearLayout) findViewById(R.id.l_title);
		ImageView cartoon_book_back1 = (ImageView) findViewById(R.id.cartoon_book_back1);
		if (isTitle) {
			l_title.setVisibility(View.GONE);
			cartoon_book_back1.setVisibility(View.VISIBLE);
		} else {
			if (l_title.getVisibility() != View.VISIBLE)
				l_title.setVisibility(View.VISIBLE);
			cartoon_book_back1.setVisibility(View.GONE);
		}
		backView = findViewById(R.id.cartoon_book_back);
		webView = (WebView) findViewById(R.id.advertise_web);
		titleText = (TextView) findViewById(R.id.t_web_title);
		closeButton = (TextView) findViewById(R.id.btn_close);
    // Close always finishes; both back controls step through web history first and finish only
    // when there is none.
    closeButton.setOnClickListener(new CloseClickListener(this));
    backView.setOnClickListener(new BackClickListener(this));
		cartoon_book_back1.setOnClickListener(new NavigateBackListener(this));
		shareButton = (TextView) findViewById(R.id.ibtn_share);
    shareButton.setOnClickListener(new ShareClickListener(this));

		// Share is offered only when a p_url value was found; INVISIBLE keeps the button's space
		// in the bar.
		if (productUrl != null) {
			shareButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.INVISIBLE);
		}
		WebViewHelper2.Options wvOptions = new WebViewHelper2.Options();
		wvOptions.zoomControls = true;
		// The helper gets the message handler and the close button, with this activity in each
		// listener role; the page loads only after the helper is set up.
		webHelper = new WebViewHelper2(this, this, webView, wvOptions, handler,
				closeButton, HWPayWebViewActivity.this,
				HWPayWebViewActivity.this);
		webView.loadUrl(url);
    // Downloads are handed to another app through ACTION_VIEW instead of being fetched here.
    webView.setDownloadListener(new ExternalDownloadListener(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads at most once per pending hide; the flag is cleared whether or not a reload ran.
		if (needReload && webView != null) {
			webView.reload();
		}
		needReload = false;
	}

	@Override
	public void onToggle(boolean visible) {
		// Visible reloads at once; hidden defers the reload to the next onResume.
		if (visible) {
			if (this.webView != null) {
				this.webView.reload();
			}
		} else {
			needReload = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key walks web history before falling back to the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Child views are removed before destroy, and nulling the field lets the null checks in
		// onResume and onToggle skip a released WebView.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		// The dialog exists only after the first share tap; it is dismissed if showing, then
		// cancelled and dropped.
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

		// Any selected position closes the page.
		self.finish();
	}

  @Override
  public void finish() {
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also passed on to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPageFinished(WebView view, String title) {
		if (titleText != null) {
			// Uses the WebView's own title rather than the title argument, and keeps the existing
			// text when that title is empty.
			if (view != null && !TextUtils.isEmpty(view.getTitle())) {
				titleText.setText(view.getTitle());
			}
		}

	}

	@Override
	public void onPageError(WebView view, int errorCode, String description,
			String failingUrl) {

	}
}
