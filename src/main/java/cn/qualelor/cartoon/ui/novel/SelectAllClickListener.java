/*
 * Toggles select-all for the history list. Selecting puts every position with its book id into
 * selectedMap, and any other case clears the map. Either way the rows and the delete button are
 * refreshed and the label is flipped.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

import cn.qualelor.cartoon.R;

class SelectAllClickListener implements View.OnClickListener {

    private final NovelHistoryFragment fragment;

    SelectAllClickListener(NovelHistoryFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {
        // The choice compares the label with the literal "全选", so the bsAllSel string must hold
        // exactly that text. A null historyList falls through to the clearing branch.
        if (fragment.allSelText.getText().equals("全选") && fragment.historyList != null) {
            fragment.selectedMap.clear();
            // 全选
            for (int i = 0; i < fragment.historyList.size(); i++) {
                int id = fragment.historyList.get(i).getBid();
                fragment.selectedMap.put(i, id);
            }
            fragment.refreshSelectionState();
            fragment.allSelText.setText(R.string.bsAllCancel);
        } else {
            fragment.selectedMap.clear();
            fragment.refreshSelectionState();
            fragment.allSelText.setText(R.string.bsAllSel);
        }
    }
}
