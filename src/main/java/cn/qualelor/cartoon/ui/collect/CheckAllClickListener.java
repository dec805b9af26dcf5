/*
 * Drives the select-all check box on the favorites screen. When the box is checked, it fills the
 * fragment's selectedItems with every entry of the shared CollectManager2.collectList, keyed by
 * list index. When the box is cleared, it empties the selection. Both paths finish with
 * updateButtons(null) and then switch the box label between the select text and the cancel text.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;
import android.widget.CheckBox;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.BookCacheEntry;

class CheckAllClickListener implements View.OnClickListener {
    final FavorFragment fragment;

    CheckAllClickListener(FavorFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // A cleared box and a missing list both mean nothing is selected, so the selection is
        // emptied and the label goes back to the select-all text.
        if (!((CheckBox) v).isChecked() || CollectManager2.collectList == null) {
            fragment.selectedItems.clear();
            fragment.updateButtons(null);
            fragment.selectAllBox.setText(R.string.bsAllSel);
            return;
        }

        // This is cleared first so that indices from an earlier selection cannot survive.
        fragment.selectedItems.clear();
        int itemCount = CollectManager2.collectList.size();
        int readCount = 0;
        int unreadCount = 0;
        int textColor = fragment.getActivity().getResources().getColor(R.color.black);

        for (int i = 0; i < itemCount; i++) {
            BookCacheEntry item = CollectManager2.collectList.get(i);
            // Null entries are stored too, so the selection size equals itemCount, but they count
            // as neither read nor unread.
            fragment.selectedItems.put(i, item);

            if (item != null) {
                // A positive last-read page counts as read. For example, pages 3, 0, 0 give
                // readCount 1 and unreadCount 2, which enables both the delete and the add button.
                if (item.getLastReadPage() > 0) {
                    readCount++;
                } else {
                    unreadCount++;
                }
            }
        }

        if (readCount > 0) {
            fragment.deleteButton.setClickable(true);
            fragment.deleteButton.setTextColor(textColor);
        }
        if (unreadCount > 0) {
            fragment.addButton.setClickable(true);
            fragment.addButton.setTextColor(textColor);
        }

        fragment.updateButtons(null);
        fragment.selectAllBox.setText(R.string.bsAllCancel);
    }
}
