/*
 * Handles taps on the entries of the detail screen's more menu.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;

class DetailMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SquareDetailNewActivity activity;

    DetailMenuItemClickListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Entry 0 toggles the sort order. Entry 1 deletes when canDeleteTag is set and reports
        // otherwise. Any other position does nothing.
        if (position == 0) {
            activity.toggleSortOrder();
        } else if (position == 1) {
            if (!activity.canDeleteTag) {
                activity.showReportDialog();
            } else {
                activity.confirmDelete();
            }
        }
        // The menu is dismissed after every tap, including taps on positions with no action.
        activity.moreMenu.dismiss();
    }
}
