/*
 * Handles clicks on TaskActivity's extra-task list by looking up the entry at the position and
 * routing on its id. Ids 13 to 17 each open a different screen: phone binding, account settings,
 * card publishing, popularity and popular cartoons. Ids 14 and 15 first send a logged-out user to
 * login, and any other id does nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;

import cn.qualelor.cartoon.bean.TaskBead;
import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.login.RegistPhoneUI;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;

class TaskExtraItemClickListener implements IndexListener {
    final TaskActivity activity;

    TaskExtraItemClickListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int postion) {
        TaskBead.MyExtra extra = activity.extraList.get(postion);
        if (extra.getId() == 13) {
            Intent intent = new Intent(activity,
                    RegistPhoneUI.class);
            // RegistPhoneUI opens with regist_from set to FROM_BIND, and the intent is passed
            // through AppUtils along with the class.
            intent.putExtra("regist_from", RegistPhoneUI.FROM_BIND);
            AppUtils.startActivity(activity,
                    RegistPhoneUI.class, intent);
        } else if (extra.getId() == 14) {
            if (!activity.appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(activity, LoginUI.class);
            } else {
                AppUtils.startActivity(activity,
                        AccountSettingNewActivity.class);
            }
        } else if (extra.getId() == 15) {
            if (!activity.appContext.isUserLoggedInFlag()) {
                AppUtils.startActivity(activity, LoginUI.class);
            } else {
                Intent intent = new Intent(
                        activity,
                        PublishCardActivity.class);
                intent.putExtra("is_from_home", true);
                intent.putExtra("task", 3);
                // Calls startActivity directly, so the is_from_home and task extras travel with
                // this intent.
                activity.startActivity(intent);
            }
        } else if (extra.getId() == 16) {
            AppUtils.startActivity(activity,
                    PopularityTouchActivity.class);
        } else if (extra.getId() == 17) {
            AppUtils.startActivity(activity,
                    PopularCartoonActivity.class);
        }

    }
}
