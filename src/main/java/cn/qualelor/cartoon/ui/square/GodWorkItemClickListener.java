/*
 * Handles a tap on an entry of workDsThemes on the work tab. It saves the entry's nickname as a
 * keyword and refreshes the work history. It then opens SquareGodWorkActivity with that entry's
 * user id and nickname.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.SquareNewHotAdapter;

/**
 * Item click listener for work god work (DS) items.
 */
class GodWorkItemClickListener implements SquareNewHotAdapter.OnItemClickListener {
    final SquareSearchMainActivity activity;

    GodWorkItemClickListener(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The keyword is stored under currentTab, and the refresh that follows makes it appear in
        // the work history list.
        activity.saveKeyword(activity.workDsThemes.get(position).nickname,
                activity.currentTab);
        Intent intent = new Intent(activity, SquareGodWorkActivity.class);
        activity.refreshWorkHistory();
        intent.putExtra("id", activity.workDsThemes.get(position).userid);
        intent.putExtra("name", activity.workDsThemes.get(position).nickname);
        activity.startActivity(intent);
    }
}
