/*
 * Requests the next topic page when the scroll view reaches bottom.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.widget.ScrollViewSlide;

class TopicScrollSlideListener implements ScrollViewSlide.ScrollViewSlideListener {
    final NovelTopicinfoActivity activity;

    TopicScrollSlideListener(NovelTopicinfoActivity novelTopicinfoActivity) {
        this.activity = novelTopicinfoActivity;
    }

    @Override
    public void scrollBottom() {
        // No load runs while topicId is 0 or a request is loading. topicId holds the end offset of
        // the last page received.
        if (this.activity.topicId != 0 && !this.activity.loading) {
            this.activity.loadNovels(this.activity.topicId);
        }
    }

    @Override
    public void scrollStop(int scrollPostion) {
    }
}
