package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.request.UnreadCountRequest;

/**
 * Shows the count of new praises for novel comments on its badge.
 */
class PraiseCountListener implements UnreadCountRequest.UnreadCountListener {
    final MessageCenterActivity activity;

    PraiseCountListener(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onCountLoaded(int num) {
        activity.commentNovelZanStateImg.setText(String.valueOf(num));
        if (num > 0) {
            activity.commentNovelZanStateImg.setVisibility(View.VISIBLE);
            if (num > 9) {
                activity.commentNovelZanStateImg.setBackgroundResource(R.drawable.shape_blue_big2);
            } else {
                activity.commentNovelZanStateImg.setBackgroundResource(R.drawable.shape_blue_02);
            }
        } else {
            activity.commentNovelZanStateImg.setVisibility(View.GONE);
        }
        activity.commentNovelZanDone = true;
        activity.checkLoadingDone();
    }

    @Override
    public void onComplete() {
        activity.commentNovelZanDone = true;
        activity.checkLoadingDone();
    }
}
