/*
 * Hides the soft keyboard whenever the attached view is clicked, using AppUtils.hideSoftInput on
 * the content activity.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class HideKeyboardClickListener implements android.view.View.OnClickListener {
    final SearchContentActivity activity;

    HideKeyboardClickListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftInput(activity);
    }
}
