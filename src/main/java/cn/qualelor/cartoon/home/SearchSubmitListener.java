/*
 * Handles a search submitted from the text box itself: it hides the keyboard, gives the listener
 * the keyword with no view, runs the controller's search and returns true to ClearTextHelper.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.sortlist.ClearTextHelper;

class SearchSubmitListener implements ClearTextHelper.SearchListener {
    final SearchPopupController controller;

    SearchSubmitListener(SearchPopupController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSearch(String keyword) {
        AppUtils.hideSoftInput(controller.hostActivity);
        if (controller.listener != null) {
            controller.listener.onSearch(null, keyword);
        }
        controller.search(keyword);
        return true;
    }

}
