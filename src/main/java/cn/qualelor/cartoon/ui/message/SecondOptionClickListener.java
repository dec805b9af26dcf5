/*
 * Action-sheet listener for the second option: it ignores the clicked position and opens album
 * selection through the activity's image picker.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.dialog.ActionSheetDialog;

/**
 * 点击第二选项监听器
 */
class SecondOptionClickListener implements ActionSheetDialog.ActionSheetListener {
    final ChatSettingActivity activity;

    SecondOptionClickListener(ChatSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int pos) {
        activity.imagePicker.pickFromAlbum();
    }
}
