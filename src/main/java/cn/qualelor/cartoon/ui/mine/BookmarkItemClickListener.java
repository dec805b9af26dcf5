/*
 * Opens the detail screen for a tapped history cartoon, choosing between two detail openers by the
 * item's view type.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;

class BookmarkItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalHomeActivity activity;

    BookmarkItemClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A null list makes the tap do nothing; otherwise position must index hisCartoons. View
        // type 0 goes to openBookDetail and any other value goes to openTiaomanDetail, both with
        // the item's book id.
        if (this.activity.hisCartoons != null) {
            if (this.activity.hisCartoons.get(position).getView_type() == 0) {
                CartoonApiUtils.openBookDetail(this.activity, this.activity.hisCartoons.get(position).getBookid(), null);
            } else {
                CartoonApiUtils.openTiaomanDetail(this.activity, this.activity.hisCartoons.get(position).getBookid(), null);
            }
        }
    }
}
