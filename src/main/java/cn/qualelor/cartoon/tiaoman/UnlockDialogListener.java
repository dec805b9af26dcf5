/*
 * Handles the lock dialog inside the reader. After a purchase it posts an EventBus message with
 * code 7, shows a success toast and calls openChapter(0). The comment button opens comments, and
 * the back button dismisses the recharge dialog and finishes the reader.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.dialog.ChapterLockDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

// 解锁回调
class UnlockDialogListener implements ChapterLockDialog.ChapterLockListener {
    final TiaomanReadActivity activity;

    UnlockDialogListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBought(ArrayList<Integer> cids) {
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setCode(7);
        EventBus.getDefault().post(eventBusMessage);
        // cids must hold at least one id, since get(0) throws on an empty list.
        cids.get(0).intValue();
        Toast.makeText(activity, "解锁成功", Toast.LENGTH_SHORT).show();
        activity.openChapter(0);
    }

    @Override
    public void onCommentClick() {
        // skipResume is cleared before the comment screen opens, as in
        // ReaderTailListener.onDonate.
        activity.skipResume = false;
        activity.openComment();
    }

    @Override
    public void onBackClick() {
        activity.rechargeDialog.dismiss();
        activity.finish();
    }
}
