/*
 * Runs when the card options dialog reports a change. It posts a ReadingState event on the default
 * EventBus carrying the card's position, workId, a true flag and isFromNotice, then closes the
 * card detail screen.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.dialog.CardOptionsDialog;
import cn.qualelor.cartoon.stats.ReadingState;

import org.greenrobot.eventbus.EventBus;

class DeleteConfirmListener implements CardOptionsDialog.CardChangeListener{
    final CardDetailActivity activity;

    DeleteConfirmListener(CardDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCardChanged() {
        EventBus.getDefault()
                .post(new ReadingState(activity.position,
                        activity.workId, true,activity.isFromNotice));
        activity.finish();
    }
}
