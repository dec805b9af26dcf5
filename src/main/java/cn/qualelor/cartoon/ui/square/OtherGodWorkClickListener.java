/*
 * Handles a tap on an entry of themeDsThemes on the theme tab. It saves the entry's nickname as a
 * keyword and refreshes the theme history. It then opens SquareGodWorkActivity with that entry's
 * user id and nickname.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.SquareNewHotAdapter;

/**
 * Item click listener for theme god work (DS) items.
 */
class OtherGodWorkClickListener implements SquareNewHotAdapter.OnItemClickListener {
    final SquareSearchMainActivity activity;

    OtherGodWorkClickListener(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.saveKeyword(activity.themeDsThemes.get(position).nickname,
                activity.currentTab);
        // Refreshing right after the save puts the new keyword into the theme history list before
        // the next screen opens.
        activity.refreshThemeHistory();
        Intent intent = new Intent(activity, SquareGodWorkActivity.class);
        intent.putExtra("id", activity.themeDsThemes.get(position).userid);
        intent.putExtra("name", activity.themeDsThemes.get(position).nickname);
        activity.startActivity(intent);
    }
}
