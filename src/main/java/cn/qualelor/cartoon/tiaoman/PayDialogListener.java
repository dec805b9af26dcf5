/*
 * Responds to the chapter-lock dialog. After a purchase it posts an EventBus event with code 7,
 * shows a short unlock toast and reloads the reader's pages from zero. Comment opens the comments,
 * and back closes the purchase dialog and the reader.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.dialog.ChapterLockDialog;

import java.util.ArrayList;

/**
 * ChapterLockDialog 购买结果回调监听器。
 *
 * 购买成功后发送事件通知、显示解锁成功 Toast、刷新页面。
 */
class PayDialogListener implements ChapterLockDialog.ChapterLockListener {

    final TiaomanChapterReadActivity activity;

    PayDialogListener(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBought(ArrayList<Integer> paidChapterIds) {
        // 购买成功后发送事件通知（code 7）
        EventBusMessage message = new EventBusMessage<>();
        message.setCode(7);
        org.greenrobot.eventbus.EventBus.getDefault().post(message);
        // paidChapterIds must hold at least one element, or get(0) throws
        // IndexOutOfBoundsException.
        int chapterId = paidChapterIds.get(0);
        Toast.makeText(activity, "解锁成功", 0).show();
        activity.loadPages(0);
    }

    @Override
    public void onCommentClick() {
        activity.loaded = false;
        activity.openComments();
    }

    @Override
    public void onBackClick() {
        activity.buyDialog.dismiss();
        activity.finish();
    }
}
