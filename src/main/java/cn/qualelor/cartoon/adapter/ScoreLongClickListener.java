/*
 * Handles a long press on a comment row. It shows the adapter's shared copy popup at the pressed
 * view, creating the popup on first use. It then binds the popup's copy action to this row's item
 * through CopyActionListener.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ScoreListBean;
import cn.qualelor.cartoon.dialog.CopyPopupWindow;

class ScoreLongClickListener implements View.OnLongClickListener {

    final ScoreAdapter adapter;
    final ScoreListBean.ScoreItemDetailBean item;

    ScoreLongClickListener(ScoreAdapter adapter, ScoreListBean.ScoreItemDetailBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.popupMenu == null)
            adapter.popupMenu = new CopyPopupWindow(adapter.context);
        if (adapter.popupMenu != null) {
            adapter.popupMenu.showAtAnchor(v, adapter.context);
            // The copy listener is replaced on every long press, so the single shared popup always
            // copies the row pressed most recently.
            adapter.popupMenu.setCopyListener(new CopyActionListener(this));
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
