/*
 * Favorites delete button: asks the fragment for its delete confirmation only when selectedItems
 * holds at least one entry.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final FavorFragment fragment;

    DeleteClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (fragment.selectedItems.size() > 0) {
            fragment.showDeleteConfirm();
        }
    }
}
