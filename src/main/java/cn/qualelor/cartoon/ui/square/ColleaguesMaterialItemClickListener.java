/*
 * Turns a tap on a row of an adapter view into a selection toggle on
 * ColleaguesMaterialDetailActivity, passing along the tapped position.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;

class ColleaguesMaterialItemClickListener implements AdapterView.OnItemClickListener {
    final ColleaguesMaterialDetailActivity activity;

    ColleaguesMaterialItemClickListener(ColleaguesMaterialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    long id) {
        // The first argument is the literal 0 here; only the position changes between taps.
        activity.toggleSelection(0, position);
    }
}
