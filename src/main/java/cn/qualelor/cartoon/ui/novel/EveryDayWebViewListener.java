/*
 * Turns WebView load events into the fragment's view state. An error marks the load failed and
 * shows the no-network view, and a finished page with no recorded error schedules the content view
 * to return two seconds later.
 */
package cn.qualelor.cartoon.ui.novel;

import android.webkit.WebView;

import cn.qualelor.cartoon.home.WebViewHelper;

class EveryDayWebViewListener implements WebViewHelper.WebViewCallback{

	final EveryDayFragment fragment;
	EveryDayWebViewListener(EveryDayFragment every){
		fragment = every;
		
	}
	
	@Override
	public void onReceivedError(WebView webview, int i, String s, String s1) {
		fragment.loadFailed = true;
		fragment.setNoNetVisible(true);
	}

	@Override
	public void onPageFinished(WebView webview, String s) {
		if (!fragment.loadFailed) {
			fragment.reloadHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}
	
}
