/*
 * Handles the reader's comment button: it logs a tracking event, picks the chapter the comments
 * belong to, and opens the comment view.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class CommentClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    CommentClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        HashMap hashMap = new HashMap();
        hashMap.put("漫画阅读页_评论按钮", "漫画阅读页_评论按钮");
        EventSender.trackEvent(this.activity, hashMap, "event_cartoon_details_comment_pv", "event_cartoon_details_comment_uv", 224);
        if (this.activity.chapters != null && this.activity.chapters.size() != 0) {
            int index = this.activity.findChapterPosition(this.activity.chapterId);
            // commentChapterId follows the current chapter only when that chapter is found and its
            // lock type is not 1; otherwise it keeps its earlier value.
            if (index > -1 && this.activity.chapters.get(index).getLock_type() != 1) {
                this.activity.commentChapterId = this.activity.chapterId;
            }
        }
        this.activity.openComments(false);
    }
}
