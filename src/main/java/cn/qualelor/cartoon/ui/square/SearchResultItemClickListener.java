/*
 * Handles taps on the work search history list. The adapter's last row clears the history. Any
 * other row calls searchThemes with 0 and true for its name, copies the name into the work search
 * box and workKeyword, saves it as a keyword and refreshes the history.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for the work search history list; the last item clears the history.
 */
class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SquareSearchMainActivity activity;

    SearchResultItemClickListener(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The last adapter row is the clear entry. With 3 rows, position 2 clears the history and
        // positions 0 and 1 search.
        if (position + 1 == adapterView.getAdapter().getCount()) {
            activity.clearWorkHistory();
            activity.refreshWorkHistory();
        } else {
            /** 根据关键字点击搜索 */
            activity.searchThemes(0, true, activity.workHistoryItems.get(position)
                    .getName());
            /** 联动searchtext */
            activity.workSearchEdit.setText(activity.workHistoryItems.get(position)
                    .getName());
            // LoadMoreListener2 searches with workKeyword when more rows are requested, so it is
            // set to the name just searched.
            activity.workKeyword = activity.workHistoryItems.get(position).getName();
            /** 记录搜索的内容 */
            activity.saveKeyword(activity.workHistoryItems.get(position)
                    .getName(), activity.currentTab);
            activity.refreshWorkHistory();
        }
    }

}
