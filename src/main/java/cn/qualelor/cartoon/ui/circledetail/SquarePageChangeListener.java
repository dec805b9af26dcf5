/*
 * Handles square tab selection. Each selection shows the publish button, stores the position in
 * SquarePage.currentTabIndex and sends that tab's analytics events. Selecting position 0 also
 * re-reads the card flag and may refresh the follow fragment. Positions 1 and 2 set the shared
 * AppConstants.counterAv to 0 and 1. The scroll callbacks ignore their input.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.support.v4.view.ViewPager;

import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class SquarePageChangeListener implements ViewPager.OnPageChangeListener
{
    final SquarePage owner;

    SquarePageChangeListener(SquarePage page)
    {
        owner = page;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // show() runs on every selection, so the button is visible on whichever tab becomes
        // current.
        owner.publishButton.show();
        owner.currentTabIndex = position;
        if (position == 0)
        {
            // The refresh runs only while the stored flag is true; ConcernCardListener resets it
            // to false when it reports cards present.
            owner.hasConcernCard = owner.prefs.getBoolean("IS_HAVE_CORCERN_CARD", false);
            if (owner.hasConcernCard)
            {
                if (owner.concernCardPresenter != null)
                {
                    owner.concernCardPresenter.refresh();
                }
            }
            owner.actionTracker.reportSuperS1("社区->关注tab", 388);
        }
        else if (position == 1)
        {
            // The hot tab resets counterAv to 0, while any other non-zero position sets it to 1.
            AppConstants.counterAv = 0;
            HashMap<String, String> hotkey = new HashMap<String, String>();
            hotkey.put("广场_热门页", "广场_热门页");
            EventSender.trackEvent(owner.context, hotkey, "event_plaza_circle_home_hot_pv", "event_plaza_circle_home_hot_uv", 268);
            owner.actionTracker.reportSuperS1("社区->热门tab", 389);
        }
        else
        {
            AppConstants.counterAv = 1;
            HashMap<String, String> myKey = new HashMap<String, String>();
            myKey.put("广场_我的", "广场_我的");
            EventSender.trackEvent(owner.context, myKey, "event_plaza_circle_my_pv", "event_plaza_circle_my_uv", 269);
            owner.actionTracker.reportSuperS1("社区->圈子tab", 390);
        }

    }
}
