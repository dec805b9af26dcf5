/*
 * When clicked, calls the activity's refreshByNetwork with true and ignores the flag it returns.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

class ContentToggleClickListener implements android.view.View.OnClickListener {
    final SearchContentActivity activity;

    ContentToggleClickListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshByNetwork(true);
    }
}
