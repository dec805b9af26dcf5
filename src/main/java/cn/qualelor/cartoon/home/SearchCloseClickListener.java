/*
 * Closes the search popup when its back button is tapped, which also empties the search box and
 * hides the keyboard.
 */
package cn.qualelor.cartoon.home;

import android.view.View;

class SearchCloseClickListener implements View.OnClickListener {
    final SearchPopupController controller;

    SearchCloseClickListener(SearchPopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.hidePopup();
    }

}
