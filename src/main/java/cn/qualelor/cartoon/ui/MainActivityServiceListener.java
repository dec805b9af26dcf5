/*
 * On any received type, calls updateNightMode on the activity's status bar helper with the fixed
 * arguments true and false. The type value is not read, and nothing happens when there is no
 * helper.
 */
package cn.qualelor.cartoon.ui;

import cn.qualelor.cartoon.service.TypeBroadcastReceiver;

class MainActivityServiceListener implements TypeBroadcastReceiver.TypeListener {

    MainActivityServiceListener(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void onTypeReceived(int type) {
                    if(activity.statusBarHelper != null){
                        activity.statusBarHelper.updateNightMode(activity, true, false);
                    }
    }

}
