/*
 * Handles the result of adding the chosen contacts in MyFocusOtherActivity, and every outcome
 * re-enables the send button. On success with a non-empty list, it merges the list into the
 * activity's selections, posts it on the EventBus, caches the sessions and finishes with result
 * code 100. A null or empty list just finishes with no result set. Failure shows a toast and keeps
 * the activity open.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.stats.SessionListHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class FocusAddCallback implements TextActionListener {
    private final MyFocusOtherActivity activity;
    private final List list;

    FocusAddCallback(MyFocusOtherActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onPrimary(String name) {
        activity.sendButton.setClickable(true);
        if(list!=null && list.size()>0)
        {
            activity.selectedBeans.addAll(list);
            EventBus.getDefault().post(new SessionListHolder(list));
            activity.contactManager.cacheSessions(activity.selectedBeans);
            activity.setResult(100,activity.getIntent());
            activity.finish();
        }
        else
        {
            activity.finish();
        }
    }

    @Override
    public void onSecondary(String name) {
        activity.sendButton.setClickable(true);
        AppUtils.showToast(activity,"添加失败");
    }
}
