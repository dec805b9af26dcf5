/*
 * Base FragmentActivity for tabbed screens. onCreate registers the activity with
 * ActivityStackManager, applies night mode and registers a brightness receiver, and onDestroy
 * undoes all three. Inflating a layout by resource id sets up a TabHost. addTab runs newTabInfo,
 * fillTabInfo, addTabSpec and bindTab in that order. switchToTab asks the subclass for a Tab via
 * buildTabInfo, calls onTabSwitched, then selects the tab by its tag. Resume and pause bracket the
 * analytics sessions, and resume also dispatches pending pushes for pageName.
 */
package cn.qualelor.cartoon.ui.base;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TabHost;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.helper.NightModeOverlay;
import cn.qualelor.cartoon.service.TypeBroadcastReceiver;
import cn.qualelor.cartoon.umeng.ChannelStats;
import cn.qualelor.cartoon.umeng.UmengAnalytics;
import cn.qualelor.cartoon.umeng.UmengPushHelper;

/**
 * FragmentActivity基类
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Set to this in onCreate; used by the brightness listener and the session trackers.
     */
    protected Context context;
    protected TabHost tabHost;
    private TypeBroadcastReceiver brightnessReceiver;// 监听系统亮度变化的广播
    protected NightModeOverlay nightMode;
    protected String pageName = "BaseFragmentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ActivityStackManager.getInstance().push(this);

        nightMode = new NightModeOverlay();
        nightMode.updateNightMode(this, false, false);
        // 亮度
        brightnessReceiver = new TypeBroadcastReceiver();
        brightnessReceiver.setListener(new BaseFragmentActivityBrightnessListener(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("changeBrightness");
        registerReceiver(brightnessReceiver, intentFilter);
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Only this overload runs initTabHost, so content set from a View leaves tabHost null.
        initTabHost();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (nightMode != null) {
            nightMode.hideOverlay(false);
            nightMode = null;
        }
        if (brightnessReceiver != null) {
            unregisterReceiver(brightnessReceiver);
            brightnessReceiver = null;
        }
        ActivityStackManager.getInstance().finishActivity(this);
    }

    protected void initTabHost() {
        // The layout must contain a TabHost with the framework id; setup() must run before any tab
        // is added.
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabHost.setup();
    }

    protected Tab addTab(String tag, int contentId, int index) {
        Tab tab = newTabInfo();
        fillTabInfo(tab, tag, contentId, index);
        // The tag serves as both indicator text and selection key, so repeated tags make selection
        // by tag ambiguous.
        addTabSpec(tag, contentId);
        bindTab(index, tab);
        return tab;
    }

    /**
     * Maps an index to its Tab for switchToTab. A null result still reaches onTabSwitched, but
     * selectTab then does nothing.
     */
    protected abstract Tab buildTabInfo(int index);

    protected Tab newTabInfo() {
        return new Tab();
    }

    protected void fillTabInfo(Tab tab, String tag, int id, int index) {
        tab.tag = tag;
        tab.contentId = id;
        tab.index = index;
    }

    protected void addTabSpec(String tag, int id) {
        // contentId must name a view inside the TabHost's content area.
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag).setContent(id));
    }

    protected abstract void bindTab(int i, Tab t);

    /**
     * Inner, non-static class with a protected constructor, so Tabs come from this activity or
     * subclasses via newTabInfo.
     */
    public class Tab {
        protected Tab() {
        }

        public String tag;
        public int contentId;
        public int index;
    }

    /**
     * 切换到指定的Tab
     *
     * @param index
     */
    protected void switchToTab(int index) {
        Tab tab = buildTabInfo(index);
        onTabSwitched(tab);
        selectTab(tab);
    }

    protected void onTabSwitched(Tab tab) {
    }

    /**
     * 切换页卡
     *
     * @param tab
     */
    protected void selectTab(Tab tab) {
        if (tab != null) {
            tabHost.setCurrentTabByTag(tab.tag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalytics.resumeSession(context);
        ChannelStats.resumeSession(context);

        UmengPushHelper.dispatchPendingPush(context, pageName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalytics.pauseSession(context);
        ChannelStats.pauseSession(context);
    }
}
