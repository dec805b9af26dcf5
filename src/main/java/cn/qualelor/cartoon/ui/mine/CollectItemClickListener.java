/*
 * Opens the detail screen for a tapped collected cartoon from cartoonCollects, in the same way as
 * BookmarkItemClickListener.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalHomeActivity activity;

    CollectItemClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Nothing happens while the list is null. View type 0 opens the book detail and any other
        // value calls openTiaomanDetail, each with the item's book id.
        if (this.activity.cartoonCollects != null) {
            if (this.activity.cartoonCollects.get(position).getView_type() == 0) {
                CartoonApiUtils.openBookDetail(this.activity, this.activity.cartoonCollects.get(position).getBookid(), null);
            } else {
                CartoonApiUtils.openTiaomanDetail(this.activity, this.activity.cartoonCollects.get(position).getBookid(), null);
            }
        }
    }
}
