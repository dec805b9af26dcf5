/*
 * Shows one web page inside a pull-to-refresh container, and switches to a no-network view when
 * loading fails. onActivityCreated builds the SwipeRefreshLayout and WebView in code, connects
 * EveryDayWebViewListener, EveryDayRefreshListener and EveryDayRetryClickListener to this
 * fragment, and starts the first load. A load error sets loadFailed and shows the no-network view.
 * A load that finishes with loadFailed still false posts a message to reloadHandler, which shows
 * the content two seconds later. reloadPage runs on retry clicks, connectivity changes and the
 * first visible hint, and it clears loadFailed before loading again.
 */
package cn.qualelor.cartoon.ui.novel;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.EveryDayAdapter;
import cn.qualelor.cartoon.api.NetBroadcastReceiver;
import cn.qualelor.cartoon.home.WebViewHelper;
import cn.qualelor.cartoon.ui.base.BaseFragment;

/**
 * @功能：每日页面，用 WebView 加载内容
 */
public class EveryDayFragment extends BaseFragment implements NetBroadcastReceiver.ConnectivityListener{
	
	protected WebView webView;
	SwipeRefreshLayout refreshLayout;
	protected WebViewHelper webHelper;
	protected EveryDayAdapter webAdapter;
	protected View placeholderView;
	protected View noNetView;
	protected int position;
	/**
	 * Set to false after the first visible-hint reload, so later visibility changes do not reload.
	 */
	protected boolean firstLoad = true;
	/**
	 * reloadPage resets this before each load, and EveryDayWebViewListener sets it on an error, so
	 * the delayed content-restore step is skipped for that load.
	 */
	protected boolean loadFailed = false;
	
	public static volatile EveryDayFragment instance = null;    
	/**
	 * Double-checked locking on the volatile field keeps one shared fragment. The title is stored
	 * only when no instance existed on entry, so a later call with another title returns the first
	 * fragment unchanged.
	 */
	public static EveryDayFragment newInstance(String title){    
		if(instance == null){    
			synchronized(EveryDayFragment.class){
				if(instance == null){
					instance = new EveryDayFragment();
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("fragmenttitle", title);
			instance.setArguments(bundle);
		}
		return instance;    
	}   
	
  	/**
  	 * Reloads only once the WebView exists, which first happens in onActivityCreated; events that
  	 * arrive earlier are dropped.
  	 */
  	@Override
  	public void onConnectivityChanged() {
  		if (webView != null) {
  			reloadPage();
  		}
  	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with the removal in onDestroy, so the listener list does not keep this fragment
		// after it is destroyed.
		NetBroadcastReceiver.getConnectivityListeners().add(this); 
	}

	@Override
	public void onDestroy() {
		NetBroadcastReceiver.getConnectivityListeners().remove(this); 
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		setPageName("FragmentEveryDay");
		View v = inflater.inflate(R.layout.every_day, container, false);
		// The placeholder must be a LinearLayout, because onActivityCreated casts it to add the
		// refresh layout.
		placeholderView = v.findViewById(R.id.place_layout_id);
		noNetView = v.findViewById(R.id.no_net_layout);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		refreshLayout = new SwipeRefreshLayout(getActivity());
		refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

		refreshLayout.setColorSchemeResources(R.color.ks_yellow);
		// The indicator moves from -100 px to 80 dp converted to pixels; at a density of 2.0 that
		// end point is 160 px.
		refreshLayout.setProgressViewOffset(false, -100,
				(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						80, getResources().getDisplayMetrics()));

		((LinearLayout)placeholderView).addView(refreshLayout);

		// The WebView is the refresh layout's only child here, so pulling it down triggers
		// refreshListener.
		webView = new WebView(getActivity());

		refreshLayout.addView(webView);
		webHelper = new WebViewHelper(getActivity(), webView);
		webHelper.setCallback(new EveryDayWebViewListener(this));
		refreshListener = new EveryDayRefreshListener(this);

		refreshLayout.setOnRefreshListener(refreshListener);
		// Calling onRefresh directly performs the first page load without any pull gesture.
		refreshListener.onRefresh();
		noNetView.setOnClickListener(new EveryDayRetryClickListener(this));	
	}
	SwipeRefreshLayout.OnRefreshListener refreshListener ;
	
	/**
	 * Keeps the two views mutually exclusive. Each view is changed only between VISIBLE and GONE,
	 * so a view left INVISIBLE is not touched.
	 */
	protected void setNoNetVisible(boolean visible) {
		if (visible) {
			if (placeholderView.getVisibility() == View.VISIBLE) {
				placeholderView.setVisibility(View.GONE);
			}
			if (noNetView.getVisibility() == View.GONE) {
				noNetView.setVisibility(View.VISIBLE);
			}
		} else {
			if (placeholderView.getVisibility() == View.GONE) {
				placeholderView.setVisibility(View.VISIBLE);
			}
			if (noNetView.getVisibility() == View.VISIBLE) {
				noNetView.setVisibility(View.GONE);
			}
		}
	}
	

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// If the hint arrives before onActivityCreated, webView is still null and firstLoad stays
		// true, so the reload waits for a later visible hint. The page was already loaded once in
		// onActivityCreated, so this is a second load.
		if (isVisibleToUser && firstLoad && webView != null) {
			reloadPage();
			firstLoad = false;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	} 

	@Override
	public void onResume() {
		super.onResume();
	}

 
	
	/**
	 * 重新加载页面
	 */
	final void reloadPage() {
		// Clearing the flag first lets this load's onPageFinished schedule hiding the no-network
		// view.
		loadFailed = false;
		if (webView != null) {
			refreshListener.onRefresh();
		} else {			
			setNoNetVisible(true);
		}	
	}

	/**
	 * Created along with the fragment, so it uses the Looper of the thread that constructs the
	 * fragment; EveryDayWebViewListener sends it the delayed message.
	 */
	Handler reloadHandler = new EveryDayReloadHandler(this) ;
}
