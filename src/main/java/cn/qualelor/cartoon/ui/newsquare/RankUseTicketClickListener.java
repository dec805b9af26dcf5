/*
 * Handles the use-ticket button on ChongQuanRankDetialActivity. After recording the tap, it
 * handles three cases. A logged-out user is sent to login with needReload set. A logged-in user
 * who has not joined the circle gets the join dialog. A joined user spends tickets through
 * loadUseTicket, but only when the network is up and unusedCount is not 0.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

/** 使用虫票 */
class RankUseTicketClickListener implements View.OnClickListener {

    /**
     * This field is package-private so that JoinCircleDialogCallback can reach the activity
     * through its owner.
     */
    final ChongQuanRankDetialActivity activity;

    RankUseTicketClickListener(ChongQuanRankDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("广场_排行详情_使用按钮", "广场_排行详情_使用按钮");
        EventSender.trackEvent(activity,
                map,
                "event_plaza_circle_rank_use_pv",
                "event_plaza_circle_rank_use_uv",
                266);
        if (activity.appContext.isUserLoggedInFlag()) {
            if (activity.joinFlag == 0) {
                // The dialog is built once and kept on the activity, and later taps reuse it.
                if (activity.dialog == null) {
                    activity.dialog = new CloseLockDialog(activity, activity
                            .getResources().getString(R.string.isJoinCircle),
                            activity.getResources().getString(
                                    R.string.user_bugTicket_before_join_circle),
                            new JoinCircleDialogCallback(this), true);
                }
                // The content, icon and both button texts are set before every show, so each show
                // uses these values whatever the dialog was built with.
                activity.dialog.setContent(R.string.user_bugTicket_before_join_circle);
                activity.dialog.setIcon(R.drawable.icon_chongniang_join_circle);
                activity.dialog.setSureText(R.string.tempNo_join);
                activity.dialog.setCancelText(R.string.at_once_join);
                activity.trackNoJoinPopup();
                activity.dialog.show();
            } else {
                if (activity.appContext.isNetworkConnected()) {
                    // unusedCount comes from the detail response, and UseTicketCallback sets it to
                    // 0 after a successful use, so a second tap shows the no-ticket toast.
                    if (activity.unusedCount == 0) {
                        AppUtils.showToast(activity, activity
                                .getResources().getString(R.string.bug_ticket_none));
                    } else {
                        activity.loadUseTicket();
                    }
                } else {
                    AppUtils.showToast(activity, activity.getResources()
                            .getString(R.string.no_net));
                }
            }

        } else {
            activity.needReload = true;// 登录后执行操作
            AppUtils.gotoLogin(activity.mThis);
        }

    }
}
