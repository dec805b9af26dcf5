/*
 * Updates the follow button and the fan count once an unfollow request reports back with a user
 * id. Both callbacks make the button clickable again, whatever the outcome.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.callback.TextActionListener;

class UnfollowResultListener implements TextActionListener {
    final PersonalNewHomeActivity activity;

    UnfollowResultListener(PersonalNewHomeActivity personalNewHomeActivity) {
        this.activity = personalNewHomeActivity;
    }

    @Override
    public void onPrimary(String targetId) {
        this.activity.followButton.setClickable(true);
        // The id is compared as text against targetUserId. A reply about another user only
        // re-enables the button.
        if (targetId.equals("" + this.activity.targetUserId)) {
            this.activity.followButton.setText("关注");
            this.activity.followButton.setTextColor(this.activity.getResources().getColor(R.color.update_txt_color));
            this.activity.followButton.setBackgroundResource(R.color.new_homepage_title_more);
            this.activity.followStatus = 0;
            PersonalNewHomeActivity personalNewHomeActivity = this.activity;
            // currentTab holds the fan count shown in fansText. Unfollowing subtracts one, and a
            // result of -1 is reset to 0.
            personalNewHomeActivity.currentTab = personalNewHomeActivity.currentTab - 1;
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
