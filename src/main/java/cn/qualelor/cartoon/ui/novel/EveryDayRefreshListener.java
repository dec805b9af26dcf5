/*
 * Loads the fixed daily-list page into the fragment's WebView on every pull or direct call, and
 * stops the spinner at once instead of waiting for the page to finish.
 */
package cn.qualelor.cartoon.ui.novel;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.qualelor.cartoon.model.ApiUrls;

class EveryDayRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

	final EveryDayFragment fragment;
	EveryDayRefreshListener(EveryDayFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		String Url = ApiUrls.BASE_URL_HTTPS+"index.php?m=web_app&c=index&a=dw_list";
		fragment.webView.loadUrl(Url);
		fragment.refreshLayout.setRefreshing(false);
	}
	
}
