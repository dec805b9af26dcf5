/*
 * Forwards a notice change from the post permission dialog to the event bus by posting
 * ToggleState(true, 2) for any subscribers to handle.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.dialog.PostPermissionDialog;
import cn.qualelor.cartoon.stats.ToggleState;

import org.greenrobot.eventbus.EventBus;

class ActionEventListener implements PostPermissionDialog.OnNoticeChangedListener {
    final CardDetailActivity activity;

    ActionEventListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoticeChanged() {
        EventBus.getDefault().post(new ToggleState(true, 2));
    }
}
