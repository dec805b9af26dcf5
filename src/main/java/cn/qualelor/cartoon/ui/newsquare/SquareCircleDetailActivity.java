/*
 * Hosts the circle detail screen with CircleDetailFragment as its MVP view. setupView reports
 * entry to the square, registers with EventBus, records page statistics, passes the screen width
 * to the view and then initializes the view. The EventBus handlers turn events from other screens
 * into view calls. A publish toggle refreshes the circle or the current tab, card changes and
 * deletions go to onPostEvent, and a TextCount with count 2 is scored through ScoreManager. The
 * back key and regained window focus are also forwarded, and onDestroy unregisters before
 * releasing the view.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.request2.MvpActivity;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.stats.ReadingState;
import cn.qualelor.cartoon.stats.SquareCardHolder;
import cn.qualelor.cartoon.stats.TextCount;
import cn.qualelor.cartoon.stats.ToggleState;
import cn.qualelor.cartoon.ui.circledetail.CircleDetailFragment;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈子详情
 *
 * @ClassName: SquareCircleDetailActivity
 */
public class SquareCircleDetailActivity extends MvpActivity<CircleDetailFragment> {

    private int currentTab = 0;

    @Override
    protected void setupView() {
        AppSettings.reportEnterPlaza(this);
        EventBus.getDefault().register(this);
        trackPageEvents();

        // Screen width in pixels from the default display's metrics, set on the view before
        // initViews runs.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        view.setContainerWidth(dm.widthPixels);
        view.initViews();

        MobclickAgent.onEvent(this, "event_plaza_rihuo");
    }

    @Override
    protected Context provideContext() {
        return this;
    }

    @Override
    protected Class getViewClass() {
        return CircleDetailFragment.class;
    }

    private void trackPageEvents() {
        HashMap<String, String> event = new HashMap<>();
        event.put("广场_虫圈详情", "广场_虫圈详情");
        EventSender.trackEvent(mThis, event, "event_plaza_circle_details_pv",
                "event_plaza_circle_details_uv", 270);
        MobclickAgent.onEvent(mThis, "event_plaza");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishRecive(ToggleState event) {
        // A count of 2 refreshes the circle using the event's enabled flag; any other count
        // reloads only the tab that is showing.
        if (event.getCount() == 2) {
            view.refreshCircle(event.isEnabled());
        } else {
            view.refreshCurrentTab();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCardEvent(SquareCardHolder event) {
        view.onPostEvent(event.getEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCard(ReadingState event) {
        view.onPostEvent(event);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key reaches the view. The method returns false for every key and does
            // not call super.
            view.onKeyBack(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        view.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskSuccessEvent(TextCount event) {
        // Null events and counts other than 2 are ignored.
        if (event != null)
            if (event.getCount() == 2) {
                new ScoreManager().handleScoreResponse(event.getLabel(), this);
            }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time the window regains focus, the view syncs its tab.
        if (hasFocus)
            view.syncTab();
    }


}
