/*
 * Copies a tapped tag's text into the tag group's input field on the add-label screen, so picking
 * an existing tag fills in the entry box.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.widget.TagGroup;

/**
 * 标签点击监听类
 */

class AddLabelTagListener implements TagGroup.OnTagClickListener {
    final AddLabelActivity activity;

    AddLabelTagListener(AddLabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(String text, int position) {
        activity.tagGroup.setInputText(text);
    }
}
