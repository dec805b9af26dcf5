/*
 * Handles a row tap from the history adapter. In edit mode it toggles the row in selectedMap
 * (position to book id), flips the select-all label and refreshes the delete button. Outside edit
 * mode it opens the book's detail page.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.HistoryRecyclerAdapter;

class ItemSelectListener implements HistoryRecyclerAdapter.OnItemCheckListener {

    private final NovelHistoryFragment fragment;

    ItemSelectListener(NovelHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemChecked(int pos) {
        // 用户点击勾选
        if (fragment.editMode) {
            /* 记录选择状态 */
            if (fragment.selectedMap.get(pos) == null) {
                int id = fragment.historyList.get(pos)
                        .getBid();
                fragment.selectedMap.put(pos, id);
            } else {
                fragment.selectedMap.remove(pos);
            }

            /* 更新全选/取消按钮显示 */
            if (fragment.selectedMap.size() == fragment.historyList.size()) {
                fragment.allSelText.setText(R.string.bsAllCancel);
            } else {
                fragment.allSelText.setText(R.string.bsAllSel);
            }
            fragment.refreshSelectionState();
        } else {
            // Open the book detail in normal mode
            int position = pos;
            if (fragment.historyList != null) {
                fragment.requestBookDetail(fragment.historyList.get(position).getBid());
            }
        }
    }
}
