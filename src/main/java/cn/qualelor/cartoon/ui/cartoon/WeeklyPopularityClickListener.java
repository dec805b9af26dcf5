/*
 * Opens the week-popular more screen with type 9 and a fixed "weekly popularity" title, without
 * reporting an event.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

class WeeklyPopularityClickListener implements View.OnClickListener {
    final RecommendFragment owner;

    WeeklyPopularityClickListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openWeekPopularMore(9, "一周人气(*^__^*)");
    }
}
