/*
 * Updates the follow button and the fan count once a follow request reports back with a user id.
 * Both callbacks make the button clickable again, whatever the outcome.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.TextActionListener;

class FollowResultListener implements TextActionListener {
    final PersonalNewHomeActivity activity;

    FollowResultListener(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onPrimary(String targetId) {
        this.activity.followButton.setClickable(true);
        // The id is compared as text, so targetUserId is turned into a string first. A reply about
        // another user only re-enables the button.
        if (targetId.equals("" + this.activity.targetUserId)) {
            this.activity.followButton.setText("已关注");
            this.activity.followButton.setTextColor(this.activity.getResources().getColor(R.color.collect_text_color));
            this.activity.followButton.setBackgroundResource(R.color.sel_bg_pressed_color);
            this.activity.followStatus = 1;
            PersonalNewHomeActivity personalNewHomeActivity = this.activity;
            // currentTab holds the fan count shown in fansText. Following adds one (12 becomes
            // 13), and the count is never shown below 0.
            personalNewHomeActivity.currentTab = personalNewHomeActivity.currentTab + 1;
            if (this.activity.currentTab < 0) {
                this.activity.currentTab = 0;
            }
            this.activity.fansText.setText("粉丝   " + this.activity.currentTab);
        }
    }

    @Override
    public void onSecondary(String targetId) {
        this.activity.followButton.setClickable(true);
    }
}
