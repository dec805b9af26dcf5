/*
 * Toggles CollectFragment between edit and normal mode on each click of the edit button by
 * flipping pendingRefresh and swapping the label between "完成" and "整理".
 */
package cn.qualelor.cartoon.ui.collect;

import android.view.View;

class EditToggleListener implements View.OnClickListener {

    final CollectFragment fragment;

    EditToggleListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flag is updated before notifyEditState runs in both branches.
        if (!fragment.pendingRefresh) {
            fragment.editButton.setText("完成");
            fragment.pendingRefresh = true;
            fragment.notifyEditState(); // 进入编辑，通知当前页面
        } else {
            fragment.editButton.setText("整理");
            fragment.pendingRefresh = false;
            fragment.notifyEditState(); // 通知完成编辑
        }
    }
}
