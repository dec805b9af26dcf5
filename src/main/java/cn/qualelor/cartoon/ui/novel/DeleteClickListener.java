/*
 * Click handler for the delete button on the novel history screen. When at least one entry is
 * selected, it asks the fragment to show its delete confirmation dialog.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    private final NovelHistoryFragment fragment;

    DeleteClickListener(NovelHistoryFragment fragment) {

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
