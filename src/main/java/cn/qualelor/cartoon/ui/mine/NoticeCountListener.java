package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request.UnreadCountRequest;

/**
 * Shows the count of new system notices on the notice row.
 */
class NoticeCountListener implements UnreadCountRequest.UnreadCountListener {
    final MessageCenterActivity activity;

    NoticeCountListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onCountLoaded(int num) {
        activity.noticeNumTxt.setText(num + "条新的通知");
        activity.noticeStateImg.setText(String.valueOf(num));
        if (num > 0) {
            activity.noticeStateImg.setVisibility(View.VISIBLE);
            if (num > 9) {
                activity.noticeStateImg.setBackgroundResource(R.drawable.shape_blue_big2);
            } else {
                activity.noticeStateImg.setBackgroundResource(R.drawable.shape_blue_02);
            }
        } else {
            activity.noticeStateImg.setVisibility(View.GONE);
        }
        activity.noticeDone = true;
        activity.checkLoadingDone();
    }

    @Override
    public void onComplete() {
        activity.noticeDone = true;
        activity.checkLoadingDone();
    }
}
