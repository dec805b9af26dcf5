/*
 * Handles the sign button on the circle detail screen. A user who is not logged in is sent to the
 * login check. A member, meaning joinState is not 0, gets a tracked sign event and a sign request.
 * A non-member whose sign status equals STATUS_UNSIGNED gets a join prompt whose confirm is
 * handled by SignDialogListener.
 */
package cn.qualelor.cartoon.ui.circledetail;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleDetailInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.CloseLockDialog;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class SignClickListener implements View.OnClickListener {

    final CircleDetailFragment fragment;
    final CircleDetailInfo info;

    SignClickListener(CircleDetailFragment fragment, CircleDetailInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (fragment.appContext.isUserLoggedInFlag()) {
            if (fragment.joinState == 0) {
                // When joinState is 0 and the sign status is any other value, the tap does
                // nothing.
                if (fragment.STATUS_UNSIGNED == this.info.getSign()) {
                    fragment.joinDialog = new CloseLockDialog(fragment.context, fragment.context.getResources().getString(R.string.isJoinCircle),
                            fragment.context.getResources().getString(R.string.register_before_join_circle), new SignDialogListener(this), true);
                    // SignDialogListener reads joinAction only when confirm is clicked, so this 1
                    // set before show is the action it sends.
                    fragment.joinAction = 1;
                    fragment.joinDialog.setContent(R.string.register_before_join_circle);
                    fragment.joinDialog.setIcon(R.drawable.icon_chongniang_join_circle);
                    // The sure and cancel labels come from the tempNo_join and at_once_join
                    // strings. CloseLockDialog decides which button calls onConfirm.
                    fragment.joinDialog.setSureText(R.string.tempNo_join);
                    fragment.joinDialog.setCancelText(R.string.at_once_join);
                    fragment.joinDialog.show();
                    // Logs that the join popup appeared, after show has been called.
                    fragment.logSignNoJoinPopup();
                }
            } else {
                HashMap<String, String> m = new HashMap<>();
                m.put("广场_虫圈详情_签到", "广场_虫圈详情_签到");
                EventSender.trackEvent(fragment.context, m, "event_plaza_circle_details_sign_pv", "event_plaza_circle_details_sign_uv", 258);
                fragment.requestSign();
            }
        } else {
            AppUtils.checkLogin(fragment.context);
        }
    }
}
