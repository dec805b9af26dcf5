/*
 * Clear-button listener for the search box that does nothing and always returns false to
 * ClearTextHelper.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class SearchClearListener implements ClearTextHelper.ClearListener {
    final SearchPopupController controller;

    SearchClearListener(SearchPopupController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onClear() {
        return false;
    }

}
