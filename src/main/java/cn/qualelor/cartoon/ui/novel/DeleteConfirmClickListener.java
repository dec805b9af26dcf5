/*
 * Click handler with the same rule as DeleteClickListener. An empty selection does nothing;
 * otherwise the fragment shows its delete confirmation dialog.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener {

    private final NovelHistoryFragment fragment;

    DeleteConfirmClickListener(NovelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectedMap.size() > 0) {
            // 显示提示dialog
            fragment.showDeleteDialog();
        }
    }
}
