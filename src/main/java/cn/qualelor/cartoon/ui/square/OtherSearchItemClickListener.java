/*
 * Handles taps on the theme search history list. The adapter's last row clears the history. Any
 * other row runs searchWorks for its name, copies the name into the theme search box and
 * themeKeyword, saves it as a keyword and refreshes the history.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for the theme search history list; the last item clears the history.
 */
class OtherSearchItemClickListener implements AdapterView.OnItemClickListener {
    final SquareSearchMainActivity activity;

    OtherSearchItemClickListener(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The last row is found by position. With 5 rows, position 4 gives 4 + 1 == 5 and clears
        // the history, while positions 0 to 3 search.
        if (position + 1 == adapterView.getAdapter().getCount()) {
            activity.clearThemeHistory();
            activity.refreshThemeHistory();
        } else {
            /** 根据关键字点击搜索 */
            activity.searchWorks(activity.themeHistoryItems.get(position)
                    .getName(), 0, true);
            /** 联动searchtext */
            activity.themeSearchEdit.setText(activity.themeHistoryItems.get(position)
                    .getName());
            activity.themeKeyword = activity.themeHistoryItems.get(position)
                    .getName();
            /** 记录搜索的内容 */
            activity.saveKeyword(activity.themeHistoryItems.get(position)
                    .getName(), activity.currentTab);
            // Refreshing after saving shows the keyword in its updated place in the history.
            activity.refreshThemeHistory();
        }
    }
}
