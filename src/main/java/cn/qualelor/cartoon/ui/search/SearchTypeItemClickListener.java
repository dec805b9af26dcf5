/*
 * Applies a sort choice from the popup. The label always changes to the chosen option, but only a
 * different sortMode resets the list and counters and reloads from the first page. Picking the
 * current order just closes the popup.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;
import android.widget.AdapterView;

class SearchTypeItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchTypeClickListener parent;

    SearchTypeItemClickListener(SearchTypeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view,
                            int position, long id) {
        // The position indexes sortOptions, so it must be 0, 1 or 2.
        parent.result.resultText.setText(parent.result.sortOptions[position]);
        // Choosing the same order again skips the reset, so the loaded pages stay in place.
        if (position == 0 && parent.result.sortMode != 0) {
            parent.result.sortMode = 0;
            parent.result.resetSearch();
            parent.result.loadResults(parent.result.params, true, false);
        }
        if (position == 1 && parent.result.sortMode != 1) {
            parent.result.sortMode = 1;
            parent.result.resetSearch();
            parent.result.loadResults(parent.result.params, true, false);
        }

        if (position == 2 && parent.result.sortMode != 2) {
            parent.result.sortMode = 2;
            parent.result.resetSearch();
            parent.result.loadResults(parent.result.params, true, false);
        }

        parent.result.popupWindow.dismiss();


    }
}
