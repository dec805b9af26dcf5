/*
 * Handles a tap on a search tag. It reads the text of the tag's first child, saves it as a keyword
 * for currentTab, and then searches on that tab.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Click listener for search tags.
 */
class SearchTagClickListener implements View.OnClickListener {
    final SquareSearchMainActivity activity;

    SearchTagClickListener(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is cast to a LinearLayout and its first child to a TextView. A missing
        // child makes the tap do nothing.
        LinearLayout layout = (LinearLayout) v;
        TextView clickView = (TextView) layout.getChildAt(0);
        if (clickView != null) {
            String text = clickView.getText().toString();
            /** 记录搜索的内容 */
            activity.saveKeyword(text, activity.currentTab);

            // Tab 0 refreshes the work history, calls searchThemes and fills workSearchEdit. Any
            // other tab refreshes the theme history, calls searchWorks and fills themeSearchEdit.
            if (activity.currentTab == 0) {
                activity.refreshWorkHistory();
                activity.searchThemes(0, true, text);
                activity.workSearchEdit.setText(text);
            } else {
                activity.refreshThemeHistory();
                activity.searchWorks(text, 0, true);
                activity.themeSearchEdit.setText(text);
            }
        }
    }
}
