/*
 * Shows the search popup when the anchor view is tapped; a tap while it is already visible changes
 * nothing.
 */
package cn.qualelor.cartoon.home;

import android.view.View;

class SearchOpenClickListener implements View.OnClickListener {
    final SearchPopupController controller;

    SearchOpenClickListener(SearchPopupController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        if (!controller.isPopupShowing()) {
            controller.popupView.setVisibility(View.VISIBLE);
        }
    }

}
