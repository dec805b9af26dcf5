/*
 * Toggles select-all on the history list. If the label equals the literal compared here and
 * displayList exists, every row index goes into selectedMap with its book id; otherwise the
 * selection is cleared. Either way refreshSelection updates the delete button before the label
 * flips.
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

import cn.qualelor.cartoon.R;

class ToggleAllClickListener implements View.OnClickListener {
    final HistoryFragment fragment;

    ToggleAllClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The branch depends on the label text, which this listener and HistoryItemSelectListener
        // set to match the selection.
        if (fragment.selectAllView.getText().equals("全选") && fragment.displayList != null) {
            fragment.selectedMap.clear();
            for (int i = 0; i < fragment.displayList.size(); i++) {
                int bid = fragment.displayList.get(i).getBid();
                fragment.selectedMap.put(i, bid);
            }
            fragment.refreshSelection();
            fragment.selectAllView.setText(R.string.bsAllCancel);
        } else {
            fragment.selectedMap.clear();
            fragment.refreshSelection();
            fragment.selectAllView.setText(R.string.bsAllSel);
        }
    }
}
