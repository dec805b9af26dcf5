/*
 * Clear listener for the category screen that does nothing and always returns false to
 * ClearTextHelper.
 */
package cn.qualelor.cartoon.ui.search;

import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class DisabledSuggestionListener implements ClearTextHelper.ClearListener {
    final SearchCategoryActivity activity;

    DisabledSuggestionListener(SearchCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClear() {
        return false;
    }
}
