/*
 * Handles a tap on a task's action in TaskActivity. With a network connection, it records an
 * analytics event for most task ids, sets a result code and finishes the activity so the caller
 * can react. Without a connection it shows a two-second toast and does nothing else. Unknown ids
 * leave the activity open.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.TaskAdapter;
import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class TaskRewardClickListener implements TaskAdapter.TaskCompleteListener {
    final TaskActivity activity;

    TaskRewardClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTaskComplete(TaskBead.Mydata bean) {
        if (!activity.appContext.isNetworkConnected()) {
            AppUtils.showToast(activity, "网络连接失败，请检查网络设置", 2000);
            return;
        }

        // The intent carries no extras, so the result code alone tells the caller which task was
        // tapped.
        Intent intent = new Intent();
        HashMap<String, String> statis;
        // Result codes by id: 1 gives 300; 2, 3 and 4 give 100; 5 gives 200.
        switch (bean.getId()) {
            case 1:
                statis = new HashMap<String, String>();
                // Each event map uses the same label as key and value, and is passed to
                // EventSender with the _pv and _uv event names and a numeric id.
                statis.put("我的任务_签到按钮", "我的任务_签到按钮");
                EventSender.trackEvent(activity, statis,
                        "event_mytask_sign_but_pv",
                        "event_mytask_sign_but_uv", 325);
                activity.setResult(300, intent);
                activity.finish();
                break;
            case 2:
                statis = new HashMap<String, String>();
                statis.put("我的任务_分享一本书按钮", "我的任务_分享一本书按钮");
                EventSender.trackEvent(activity, statis,
                        "event_mytask_share_but_pv",
                        "event_mytask_share_but_uv", 327);
                activity.setResult(100, intent);
                activity.finish();
                break;
            case 3:
                // Id 3 finishes with code 100 without tracking an event.
                activity.setResult(100, intent);
                activity.finish();
                break;
            case 4:
                statis = new HashMap<String, String>();
                statis.put("我的任务_阅读一本书按钮", "我的任务_阅读一本书按钮");
                EventSender.trackEvent(activity, statis,
                        "event_mytask_read_but_pv",
                        "event_mytask_read_but_uv", 326);
                activity.setResult(100, intent);
                activity.finish();
                break;
            case 5:
                statis = new HashMap<String, String>();
                statis.put("我的任务_为帖子点赞按钮", "我的任务_为帖子点赞按钮");
                EventSender.trackEvent(activity, statis,
                        "event_mytask_praise_but_pv",
                        "event_mytask_praise_but_uv", 328);
                activity.setResult(200, intent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
