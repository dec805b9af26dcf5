/*
 * Runs a search with the text in the search box when the popup's search button is tapped. It
 * notifies the controller's listener with the view, hides the keyboard and calls search, which
 * closes the popup.
 */
package cn.qualelor.cartoon.home;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class SearchButtonClickListener implements View.OnClickListener {
    final SearchPopupController controller;

    SearchButtonClickListener(SearchPopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        String word = controller.searchEdit.getText().toString();

        if (controller.listener != null) {
            controller.listener.onSearch(view, word);
        }
        AppUtils.hideSoftInput(controller.hostActivity);
        controller.search(word);
    }

}
