/*
 * Treats a picked network suggestion as a submitted search: it hides the keyboard, gives the
 * listener the value with no view, runs the controller's search, then returns false to
 * NetSearchHelper.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.sortlist.NetSearchHelper;

class SuggestionPickListener implements NetSearchHelper.SuggestionSelectListener {
    final SearchPopupController controller;

    SuggestionPickListener(SearchPopupController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onSuggestionSelected(String value) {
        AppUtils.hideSoftInput(controller.hostActivity);
        if (controller.listener != null) {
            controller.listener.onSearch(null, value);
        }
        controller.search(value);
        return false;
    }

}
