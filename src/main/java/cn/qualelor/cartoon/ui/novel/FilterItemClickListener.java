/*
 * Reacts to a choice in the filter popup. It writes the chosen label into searchResultText and, if
 * the pick differs from the current resultType, switches to it, clears the list and reruns the
 * search. It then closes the popup.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterButtonClickListener listener;

    FilterItemClickListener(FilterButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes sortLabels directly, so the menu rows must keep the same order as the
        // labels.
        this.listener.activity.searchResultText.setText(this.listener.activity.sortLabels[position]);
        // Picking the type that is already active only updates the label and closes the popup. For
        // example, with resultType 1, tapping position 1 skips resetList and performSearch.
        if (position == 0 && this.listener.activity.resultType != 0) {
            this.listener.activity.resultType = 0;
            this.listener.activity.resetList();
            this.listener.activity.performSearch(this.listener.activity.searchParams, true, false);
        }
        if (position == 1 && this.listener.activity.resultType != 1) {
            this.listener.activity.resultType = 1;
            this.listener.activity.resetList();
            this.listener.activity.performSearch(this.listener.activity.searchParams, true, false);
        }
        if (position == 2 && this.listener.activity.resultType != 2) {
            this.listener.activity.resultType = 2;
            this.listener.activity.resetList();
            this.listener.activity.performSearch(this.listener.activity.searchParams, true, false);
        }
        this.listener.activity.typePopup.dismiss();
    }
}
