/*
 * Opens the result-type filter menu on the search result screen. The menu is built once and kept
 * in the activity's typePopup field, so later clicks reuse the same popup.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;

class FilterButtonClickListener implements View.OnClickListener {
    final NovelSearchResultActivity activity;

    FilterButtonClickListener(NovelSearchResultActivity novelSearchResultActivity) {
        this.activity = novelSearchResultActivity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.typePopup == null) {
            // On the first click the popup is built from sortLabels, with FilterItemClickListener
            // handling picks, and the method returns without calling showAsDropDown.
            this.activity.typePopup = CartoonApiUtils.showPopupMenu(this.activity.searchTypeView, this.activity.mThis, this.activity.sortLabels, null, new FilterItemClickListener(this));
            return;
        }
        // On later clicks the cached popup drops below searchTypeView, shifted left and down by
        // space_10.
        int offsetY = (int) this.activity.getResources().getDimension(R.dimen.space_10);
        this.activity.typePopup.showAsDropDown(this.activity.searchTypeView, -((int) this.activity.getResources().getDimension(R.dimen.space_10)), offsetY);
    }
}
