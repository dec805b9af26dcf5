/*
 * Base activity that ties each screen into app-wide services across its lifecycle. Creation
 * applies the night-mode overlay and registers a "changeBrightness" receiver that reapplies it. It
 * also pushes the activity onto ActivityStackManager and notifies the push helper. Each resume
 * starts page tracking under mPageName and starts a new ApiClient watcher with this activity as
 * callback, and each pause ends tracking and stops that watcher. Destroy unregisters the receiver,
 * hides the overlay and removes the activity from the stack. ActivityLifecycleHook is told of each
 * stage before the super call.
 */
package cn.qualelor.cartoon.ui.base;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.microquation.linkedme.android.ActivityLifecycleHook;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.ApiClient;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.service.TypeBroadcastReceiver;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;

public class BaseActivity extends FragmentActivity implements ApiClient.ApiCallback {

    /**
     * Subclasses should call setPageName before onResume so tracking and push dispatch use their
     * name.
     */
    public String mPageName = "BaseActivity";
    /**
     * Set in onCreate; the brightness listener passes it to the overlay as the activity.
     */
    public Activity mThis = null;
    /**
     * Replaced on every onResume and stopped in onPause, so onPause depends on a prior onResume
     * having set it.
     */
    private ApiClient mHomeWatcher;

    public NightModeOverlay zpNightMode;
    private TypeBroadcastReceiver brightnessReceiver;// 监听系统亮度变化的广播
    protected AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleHook.getInstance().onActivityCreated(this);
        super.onCreate(savedInstanceState);
        mThis = this;

        // Created before the receiver, because the brightness listener reads zpNightMode on every
        // broadcast.
        zpNightMode = new NightModeOverlay();
        zpNightMode.updateNightMode(this, false, false);
        // 亮度
        brightnessReceiver = new TypeBroadcastReceiver();
        brightnessReceiver.setListener(new BaseActivityBrightnessListener(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeBrightness");
        // Paired with the unregister in onDestroy.
        registerReceiver(brightnessReceiver, intentFilter);

        ActivityStackManager.getInstance().push(this);
        appContext = AppContext.getInstance();
        UmengPushHelper.notifyAppStart(appContext);
    }

    protected void setPageName(String pageName) {
        mPageName = pageName;
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleHook.getInstance().onActivityDestroyed(this);
        super.onDestroy();

        if (brightnessReceiver != null) {
            unregisterReceiver(brightnessReceiver);
            brightnessReceiver = null;
        }

        if (zpNightMode != null) {
            zpNightMode.hideOverlay(false);
            // Once null, late brightness broadcasts make the listener skip the overlay update.
            zpNightMode = null;
        }
        ActivityStackManager.getInstance().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs on a BACK key press, before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKeyDown();
        }
        // The super result is always returned, so onBackKeyDown can observe BACK but cannot
        // consume it.
        return super.onKeyDown(keyCode, event);
    }

    protected void onBackKeyDown() {
        // 子类重写此方法来实现BACK键监听
    }

    @Override
    protected void onStart() {
        ActivityLifecycleHook.getInstance().onActivityStarted(this);
        super.onStart();
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onStop() {
        ActivityLifecycleHook.getInstance().onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onResume() {

        ActivityLifecycleHook.getInstance().onActivityResumed(this);
        super.onResume();
        // Tracking starts after super.onResume and is ended in onPause with the same page name.
        UmengAnalytics.trackPageStart(appContext, mPageName);
        ChannelStats.startPage(appContext, mPageName);
        UmengPushHelper.dispatchPendingPush(appContext, mPageName);

        // home的监听
        mHomeWatcher = new ApiClient(appContext);

        mHomeWatcher.setCallback(this);

        // The callback is attached before start, so events raised from the start reach this
        // activity.
        mHomeWatcher.start();

    }

    @Override
    protected void onPause() {
        ActivityLifecycleHook.getInstance().onActivityPaused(this);
        super.onPause();
        UmengAnalytics.trackPageEnd(appContext, mPageName);
        ChannelStats.endPage(appContext, mPageName);

        // Detaches this activity before stopping the watcher made in onResume.
        mHomeWatcher.setCallback(null);

        mHomeWatcher.stop();
    }

    @Override
    public void onHomePressed() {
        ((AppContext) getApplicationContext()).handler.removeMessages(1000);
    }

    @Override
    public void onHomeLongPressed() {
    }

}
