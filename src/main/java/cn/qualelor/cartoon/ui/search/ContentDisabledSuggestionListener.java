/*
 * Clear listener for the content screen that does nothing and always returns false to
 * ClearTextHelper.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class ContentDisabledSuggestionListener implements ClearTextHelper.ClearListener {
    final SearchContentActivity activity;

    ContentDisabledSuggestionListener(SearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClear() {
        return false;
    }
}
