/*
 * Bridges a WebView page to the app: the page's JavaScript calls the @JavascriptInterface methods
 * to open book, card and circle screens, show toasts, start login, hand share requests to the
 * handler and get the user's data sent back into the page. Android runs these calls on a WebView
 * background thread, not on the main thread, so the work that touches the WebView goes through the
 * handler. The optional listeners are set only by the longer constructors and stay null otherwise.
 */
package cn.qualelor.cartoon.interface_ext;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.MyWebViewBead;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.callback.ToggleListener;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;

import org.json.JSONObject;

public class JSKit {
	Context mContext;
	/**
	 * Receives share messages with what 1 and runs JSGetUserInfo's task; JSGetUserInfo posts to it
	 * without a null check, so a JSKit built with a null handler must not have that method called.
	 */
	private Handler handler;
	WebView webView;
	private ToggleListener zpViewWhetherShow;
	private IndexListener zpRemovePosition;
	public JSKit(Context mContext,Handler handler,WebView webView) {
		this.mContext = mContext;
		this.handler = handler;
		this.webView = webView;
	}
	

	public JSKit(Context mContext, Handler handler, WebView webView, ToggleListener showZPDateDismiss) {
		this.mContext = mContext;
		this.handler = handler;
		this.webView = webView;
		this.zpViewWhetherShow = showZPDateDismiss;
	}


	public JSKit(Context mContext, Handler handler, WebView webView, ToggleListener showZPDateDismiss, IndexListener removeZPPszsitions) {
		this.mContext = mContext;
		this.handler = handler;
		this.webView = webView;
		this.zpViewWhetherShow = showZPDateDismiss;
		this.zpRemovePosition = removeZPPszsitions;
	}
	

	@JavascriptInterface
	public void showMsg(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public void enterBookDetail(int bookId, int type) {
		Logger.logErrorWithTag("----JSkit----", "enterBookDetail:" + bookId + " type:" + type);
		// A book id of 0 counts as no target and opens nothing.
		if(bookId == 0) {
			return;
		}
		// type picks the screen: 0 book detail, 1 tiaoman detail, 2 novel detail with the id as a
		// string, 3 card detail with the circle shown, 4 circle detail under the "circleId" extra;
		// e.g. enterBookDetail(57, 2) opens novel "57", and any other type opens nothing.
		if(type == 0) {
			CartoonApiUtils.openBookDetail(mContext, bookId, null);
		} else if(type == 1){
			CartoonApiUtils.openTiaomanDetail(mContext, bookId, null);
		} else if(type == 2) {
			CartoonApiUtils.openNovelDetail(mContext, ""+bookId, null);
		} else if(type == 3) {
			Intent intent = new Intent(mContext,CardDetailActivity.class);
			intent.putExtra(AppConstants.workIdKey, bookId);
			intent.putExtra(AppConstants.showCircleKey, true);
			mContext.startActivity(intent);
		} else if(type==4) {
			Intent intent = new Intent(mContext, SquareCircleDetailActivity.class);
			intent.putExtra("circleId", bookId);
			mContext.startActivity(intent);
		}
	}

	@JavascriptInterface
	public void is_refresh(){
		if (zpViewWhetherShow != null){
			// Passes false to the listener; a JSKit built with the short constructor does nothing
			// here.
			zpViewWhetherShow.onToggle(false);
		}
	}

	@JavascriptInterface
	public void isFinish(){
		if (mContext != null && zpRemovePosition != null){
			// Passes 1 to the listener; a JSKit built without it does nothing here.
			zpRemovePosition.onSelected(1);
		}
	}

	@JavascriptInterface
	public void WebLogin(){
		// Only a logged-out user is sent to LoginUI; for a logged-in user the call does nothing.
		if (!((AppContext) mContext.getApplicationContext()).isUserLoggedInFlag()){
			Intent login = (new Intent(mContext, LoginUI.class));
			mContext.startActivity(login);
		}
	}
	
	@JavascriptInterface
	public void socailShare(String title, String description, String imgUrl, String targetUrl, String share_mediaString) {
		if (share_mediaString == null) {
			return;
		}
		// COPY copies only the title to the clipboard; any other media name is passed on as a
		// share.
		if (share_mediaString.equals("COPY")) {
			ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			mClipboardManager.setText(title);
			Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
		} else {
			// The share goes out as a message with what 1 and the ShareContent as obj; without a
			// handler the request is dropped.
			if (handler != null) {
				ShareContent shareContent = ShareHelper.buildSimpleShare(mContext, description, targetUrl, imgUrl, title);
				shareContent.shareMedia = share_mediaString;
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = shareContent;
				handler.sendMessage(msg);
			}
		}
	}
	@JavascriptInterface
	public void JSGetUserInfo() {
		// Posted to the handler, so the user lookup and loadUrl run on the handler's thread and
		// not on the JavaScript bridge thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				AppContext context = (AppContext) mContext.getApplicationContext();
				String userid = "" + context.getUserId();
				String userName = context.getNickname();
				String login_ident = context.getScoreToken();
				String version = context.getVersionName();
				JsonUtils jsonUtils = new JsonUtils();
				MyWebViewBead myWebViewBead = new MyWebViewBead();
				myWebViewBead.setUserid(userid);
				myWebViewBead.setUsername(userName);
				myWebViewBead.setLogin_ident(login_ident);
				// Dots are dropped from the version name, e.g. "3.2.1" becomes "321".
				myWebViewBead.setVersion(version.replace(".", ""));
				String userString = jsonUtils.toJsonWebViewBead(myWebViewBead);
				if (TextUtils.isEmpty(userString)) {
					userString = "";
				}
				// Calls the page's own JSGetUserInfo function with the id, the nickname and the
				// JSON, in that order; nothing is sent if the WebView is null.
				if (webView != null) {
					// values are passed as escaped JavaScript string literals
					webView.loadUrl("javascript:JSGetUserInfo(" + JSONObject.quote(userid) + "," + JSONObject.quote(userName) + "," + JSONObject.quote(userString) + ")");
				}
			}
		});
	}
}
