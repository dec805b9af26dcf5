/*
 * Forwards item clicks to tab.activity.toggleSelection with 0 and the clicked position; the view
 * and row id are not used.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;

class SquareNewestItemClickListener implements AdapterView.OnItemClickListener {
    final ColleaguesChapterLoadCallback tab;

    SquareNewestItemClickListener(ColleaguesChapterLoadCallback tab) {
        this.tab = tab;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        tab.activity.toggleSelection(0, position);
    }
}
