/*
 * Handles clicks in the card header. A user click opens that user's home page only when
 * commentTimer.tryPost allows it, resetting the emotion keyboard first. A circle click opens the
 * circle detail page with no such check. A follow change only records the new state in concerned.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class ProfileNavigationListener implements CardHeaderView.CardHeaderListener {
    final CardDetailActivity activity;

    ProfileNavigationListener(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(int userId) {
        if (activity.commentTimer.tryPost(activity.mThis)) {
            activity.emotionKeyboard.reset();
            Intent intent = new Intent(activity, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", userId);
            AppUtils.startActivity(activity, PersonalNewHomeActivity.class, intent);
        }
    }

    @Override
    public void onCircleClick(int circleId) {
        Intent intent = new Intent(activity, SquareCircleDetailActivity.class);
        intent.putExtra("circleId",circleId);
        activity.startActivity(intent);
    }

    @Override
    public void onFollowChanged(boolean isFollow) {
        activity.concerned = isFollow;
    }
}
