/*
 * Dispatches numbered main-thread messages for the main activity, mapping what codes 1 to 7 onto
 * tab-icon updates and data refreshes. The base handler runs first, and codes outside 1 to 7 do
 * nothing more.
 */
package cn.qualelor.cartoon.ui;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.model.UrlConfig;

class MainActivityMessageHandler extends Handler {

    MainActivityMessageHandler(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // Code 1 refreshes counts, works, cartoon data, message counts, the badge and the
            // collection only when the app context exists and a user is logged in; otherwise it
            // does nothing.
            if (activity.ac != null && activity.ac.isUserLoggedInFlag()) {
                activity.requestTabData(UrlConfig.mineCountsUserUrl);
                activity.requestTabData(UrlConfig.concernWorkNumUrl);
                activity.msgTypes.refreshWorks();
                activity.msgTypes.refreshCartoon();
                activity.msgTypes.requestNewMsgCount();
                activity.refreshBadge();
                activity.refreshCollect();
            }
        } else if (msg.what == 2) {
            // Codes 2 and 3 turn the message tab indicator on and off.
            activity.updateMessageTabIcon(true);
        } else if (msg.what == 3) {
            activity.updateMessageTabIcon(false);
        } else if (msg.what == 4) {
            // Codes 4 and 5 are a pair: each saves the concern card state, updates the square tab
            // icon and sets square fragment refresh with the same boolean. The fragment may still
            // be null, so it is checked first.
            activity.saveConcernCardState(true);
            activity.updateSquareTabIcon(true);
            if (activity.squareFragment != null) {
                activity.squareFragment.setRefreshEnabled(true);
            }
        } else if (msg.what == 5) {
            activity.saveConcernCardState(false);
            activity.updateSquareTabIcon(false);
            if (activity.squareFragment != null) {
                activity.squareFragment.setRefreshEnabled(false);
            }
        } else if (msg.what == 6) {
            // Code 6 passes the stored collect and zone counts to the mine fragment; code 7 sets
            // the collect count to 0 but keeps the zone count.
            activity.updateMineTabIcon(true);
            if (activity.mineFragment != null)
                activity.mineFragment.updateConcernCounts(activity.collectMsgCount, activity.zoneMsgCount);
        } else if (msg.what == 7) {
            activity.updateMineTabIcon(false);
            if (activity.mineFragment != null) activity.mineFragment.updateConcernCounts(0, activity.zoneMsgCount);
        }
    }

}
