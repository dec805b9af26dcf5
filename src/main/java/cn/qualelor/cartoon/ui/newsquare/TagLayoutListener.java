/*
 * Decides how to show the publish screen's tags once the tag group has been laid out and has a
 * real width.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.ViewTreeObserver;

import cn.qualelor.cartoon.ui.helper.TagHelper;

import java.util.List;

/** 标签全局布局监听，测量并填充标签 */
class TagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PublishCardActivity activity;
    final List<String> tags;

    TagLayoutListener(PublishCardActivity activity, List<String> tagList) {
        this.activity = activity;
        this.tags = tagList;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed at once so the measurement runs only on the first layout pass.
        activity.tagGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int maxWidth = activity.tagGroup.getWidth();
        int textSize = activity.tagGroup.getTagTextSize();
        int hPadding = activity.tagGroup.getHorizontalSpacing();
        int hMargin = activity.tagGroup.getHorizontalPadding();
        int total = 0;
        // Estimates the total width. Each tag counts its length times the text size (capped at 7
        // characters for labels longer than 6), plus one horizontal spacing and twice the
        // horizontal padding. For example, with text size 30, spacing 10 and padding 8, the tags
        // "cat" and "longlabel" give 3*30+10+16=116, then 116+210+10+16=352.
        for (int i = 0; i < tags.size(); i++) {
            String label = tags.get(i);
            if (label.length() > 6) {
                total = hMargin * 2 + (textSize * 7 + total + hPadding);
            } else {
                total = hMargin * 2 + (label.length() * textSize + total + hPadding);
            }
        }
        // The check keeps 10 px of slack; fitTags is used when the estimate fits and ellipsizeTags
        // otherwise.
        if (total + 10 < maxWidth) {
            List<String> fitted = TagHelper.fitTags(tags);
            activity.tagGroup.setTags(fitted);
        } else {
            List<String> ellipsized = TagHelper.ellipsizeTags(tags);
            activity.tagGroup.setTags(ellipsized);
        }
    }
}
