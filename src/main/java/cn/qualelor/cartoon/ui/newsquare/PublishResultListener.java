/*
 * Handles the outcome of publishing a comment from the card detail screen. On success it records
 * the post time, updates or closes the publisher, and reloads the comment list through the
 * presenter unless the author-only filter hides the new comment. It then clears the picked images
 * and resets the emotion keyboard. Failure turns the progress hint off and closes the publisher.
 * Dismissal closes it, calls createWatermarkDir and clears the input.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.widget.CardCommentPublishMethod;

class PublishResultListener implements CardCommentPublishMethod.OnPublishResultListener{
    final CardDetailActivity activity;

    PublishResultListener(CardDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess(int result, int mReplyCount,int mCode) {
        activity.commentAdapter.setNoMore(false);
        // Codes 0 and 83 both count as a post for the timer. Any other code still goes through the
        // rest of the success path.
        if (mCode == 0 || mCode == 83) {
            activity.commentTimer.recordPostTime();
        }
        AppSettings.reportPlazaCommentReply(activity.mThis);

        // Code 83 keeps the publisher with its progress hint on; any other code empties the input
        // and closes the publisher.
        if (mCode == 83) {
            activity.commentPublisher.onSuccessDismiss();
            activity.commentPublisher.changeProgressHint(true);
        } else {
            activity.chatEditText.setText("");
            activity.commentPublisher.dismiss();
        }

        //回复评论成功
        if (activity.startIndex != 0) {
            activity.cardType = 1;
            activity.chatEditText.setText("");
            try {
                // When author-only is on and the card's author is not the current user, the method
                // returns early. That skips the list reload and the image and keyboard reset
                // below. If this check throws, the exception is printed and the reload still
                // happens.
                if (activity.cardInfo.getUserid() != activity.userId && activity.authorOnly) {
                    //不显示
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.presenter.loadCommentList(mReplyCount, result);
        } else {
            // Here a null cardInfo skips the filter and goes straight to the reload.
            if (activity.cardInfo != null && activity.cardInfo.getUserid() != activity.userId && activity.authorOnly) {
                //不显示
                return;
            }
            activity.presenter.loadCommentList(mReplyCount, result);
        }

        activity.imageGrid.initializeList();
        activity.commentPublisher.clearImg();
        activity.emotionKeyboard.showImgNum();
        activity.emotionKeyboard.reset();
    }

    @Override
    public void onFail() {
        activity.commentPublisher.changeProgressHint(false);
        activity.commentPublisher.dismiss();
    }

    @Override
    public void onDismiss() {
        activity.commentPublisher.dismiss();
        activity.createWatermarkDir();
        activity.clearCommentInput();
    }
}
