/*
 * A long press on a comment's reply text shows the adapter's shared copy popup at the pressed view
 * and routes its copy action to TitleCopyMenuListener, so the reply content is what gets copied.
 * The popup is created on first use and reused afterwards.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.dialog.CopyPopupWindow;
import cn.qualelor.cartoon.model.Comment;

class TitleLongClickListener implements View.OnLongClickListener {
    final Comment comment;
    final BookDetailAdapter2 adapter;

    TitleLongClickListener(BookDetailAdapter2 adapter, Comment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.loadingDialog == null) {
            adapter.loadingDialog = new CopyPopupWindow(adapter.context);
        }
        if (adapter.loadingDialog != null) {
            adapter.loadingDialog.showAtAnchor(v, adapter.context);
            // Set after the popup is shown, replacing whatever listener an earlier long press left
            // on the shared popup.
            adapter.loadingDialog.setCopyListener(new TitleCopyMenuListener(this));
        }
        return true;
    }
}
