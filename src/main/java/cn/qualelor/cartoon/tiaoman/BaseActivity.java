/*
 * Base activity that ties each screen into shared app services. onCreate pushes the activity onto
 * the activity stack manager and onDestroy removes it, and each lifecycle step is forwarded to a
 * link lifecycle hook. onResume starts page tracking and creates and starts a fresh ApiClient with
 * this activity as its callback. onPause ends tracking, detaches the callback and stops that
 * client, so onPause relies on onResume having run first. Subclasses react to key presses through
 * onKeyDownHook and rename the tracked page with setPageName.
 */
package cn.qualelor.cartoon.tiaoman;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.ApiClient;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;

public class BaseActivity extends FragmentActivity implements ApiClient.ApiCallback {
	protected Activity activity;
	/**
	 * Page name used by the tracking calls in onResume and onPause. Change it before onResume so
	 * that both calls use the same name.
	 */
	protected String pageName = "BaseActivity";
	private ApiClient apiClient;
	AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		com.microquation.linkedme.android.ActivityLifecycleHook.getInstance().onActivityCreated(this);
		super.onCreate(savedInstanceState);
		activity = this;
		ActivityStackManager.getInstance().push(this);
		appContext = AppContext.getInstance();
		UmengPushHelper.notifyAppStart(appContext);
	}

	protected void setPageName(String pageName) {
		this.pageName = pageName;
	}

	@Override
	protected void onDestroy() {
		com.microquation.linkedme.android.ActivityLifecycleHook.getInstance().onActivityDestroyed(this);
		super.onDestroy();
		AppUtils.hideSoftInput(this);
		ActivityStackManager.getInstance().finishActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Runs before the default key handling for every key, and does not change the returned
		// result.
		onKeyDownHook();
		return super.onKeyDown(keyCode, event);
	}

	protected void onKeyDownHook() {

	}

	@Override
	protected void onStart() {
		com.microquation.linkedme.android.ActivityLifecycleHook.getInstance().onActivityStarted(this);
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		com.microquation.linkedme.android.ActivityLifecycleHook.getInstance().onActivityStopped(this);

		super.onStop();
	}

	@Override
	protected void onResume() {
		com.microquation.linkedme.android.ActivityLifecycleHook.getInstance().onActivityResumed(this);
		super.onResume();
		UmengAnalytics.trackPageStart(appContext, pageName);
		UmengPushHelper.dispatchPendingPush(appContext, pageName);
		// A new client is created on each resume; the previous one was stopped in onPause.
		apiClient = new ApiClient(appContext);
		apiClient.setCallback(this);
		apiClient.start();
	}


	@Override
	protected void onPause() {
		com.microquation.linkedme.android.ActivityLifecycleHook.getInstance().onActivityPaused(this);
		super.onPause();
		UmengAnalytics.trackPageEnd(appContext, pageName);
		ChannelStats.endPage(appContext, pageName);
		apiClient.setCallback(null);
		apiClient.stop();

	}

	@Override
	public void onHomePressed() {
		((AppContext) getApplicationContext()).handler.removeMessages(1000);
	}

	@Override
	public void onHomeLongPressed() {

	}
}
