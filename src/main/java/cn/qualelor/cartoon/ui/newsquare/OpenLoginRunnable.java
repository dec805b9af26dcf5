/*
 * A task that opens the login screen from the card detail activity, using the app's activity
 * starter.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;

class OpenLoginRunnable implements Runnable{
    final CardDetailActivity activity;
    OpenLoginRunnable(CardDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        AppUtils.startActivity(activity.mThis, LoginUI.class);
    }
}
