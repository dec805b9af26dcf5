/*
 * Action-sheet listener for the first option: it ignores the clicked position and starts taking a
 * photo through the activity's image picker.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.dialog.ActionSheetDialog;

/**
 * 点击第一选项监听器
 */
class FirstOptionClickListener implements ActionSheetDialog.ActionSheetListener {
    final ChatSettingActivity activity;

    FirstOptionClickListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int pos) {
        activity.imagePicker.takePhoto();
    }
}
