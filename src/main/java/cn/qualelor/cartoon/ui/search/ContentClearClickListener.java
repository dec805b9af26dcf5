/*
 * Clears the saved search history and hides its title row. It then reloads the history so the list
 * shows the emptied store.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

class ContentClearClickListener implements android.view.View.OnClickListener {
    final SearchContentActivity activity;

    ContentClearClickListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearHistory();
        activity.historyTitleLayout.setVisibility(View.GONE);
        activity.loadHistory();
    }
}
