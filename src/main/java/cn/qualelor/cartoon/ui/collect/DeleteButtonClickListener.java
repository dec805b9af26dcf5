/*
 * Opens the history delete confirmation when the delete button is tapped, but only if selectedMap
 * holds at least one row.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class DeleteButtonClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    DeleteButtonClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedMap.size() > 0) {
            fragment.showDeleteDialog();
        }
    }
}
