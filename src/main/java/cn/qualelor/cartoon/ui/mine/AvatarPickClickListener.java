/*
 * On a click, builds an action sheet on the owning activity with two blue items, camera and album.
 * Each item's listener holds this object so it can reach the activity's photo picker.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

import cn.qualelor.cartoon.dialog.ActionSheetDialog;

/**
 * 头像选择入口监听器：弹出拍照 / 从相册选择菜单。
 */
class AvatarPickClickListener implements View.OnClickListener {
    final AccountSettingNewActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    AvatarPickClickListener(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the sheet is cancelable and closes on an outside touch, the user can dismiss it
        // without choosing either item.
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.ButtonColor.Blue, new CameraPickListener(this))
                .addSheetItem("从相册选择", ActionSheetDialog.ButtonColor.Blue, new AlbumPickListener(this)).show();

    }
}
