/*
 * Clears the anchor view's selected state when the delete popup is dismissed, undoing the
 * highlight set in showAtAnchor; a null anchor is skipped.
 */
package cn.qualelor.cartoon.dialog;

import android.widget.PopupWindow;

class DeletePopupDismissListener implements PopupWindow.OnDismissListener {
    final DeletePopupWindow popup;

    DeletePopupDismissListener(DeletePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if(popup.anchorView != null) {
            popup.anchorView.setSelected(false);
        }
    }
}
