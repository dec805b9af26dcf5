/*
 * Opens the sort popup under the sort selector. The first click builds it with showPopupMenu,
 * using the sort labels and an item listener, and stores it on SearchResult. Later clicks reshow
 * that same window offset left and down by space_10.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;

class SearchTypeClickListener implements android.view.View.OnClickListener {
    final SearchResult result;

    SearchTypeClickListener(SearchResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        if (result.popupWindow == null) {
            result.popupWindow = CartoonApiUtils.showPopupMenu(result.typeLayout, result.mThis, result.sortOptions, null, new SearchTypeItemClickListener(this));
        } else {
            final float height = result.getResources().getDimension(R.dimen.space_10);
            final float width = result.getResources().getDimension(R.dimen.space_10);
            result.popupWindow.showAsDropDown(result.typeLayout, -(int) width, (int) height);
        }

    }
}
