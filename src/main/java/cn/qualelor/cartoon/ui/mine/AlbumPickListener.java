/*
 * Action-sheet item listener that reaches through the avatar listener to its activity's photo
 * picker and opens album selection; the tapped item index is not used.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.dialog.ActionSheetDialog;

/**
 * 菜单项“从相册选择”的监听器。
 */
class AlbumPickListener implements ActionSheetDialog.ActionSheetListener {
    final AvatarPickClickListener mode;

    /**
     * @param mode 弹出菜单的头像选择监听器。
     */
    AlbumPickListener(AvatarPickClickListener mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(int which) {
        mode.activity.photoPicker.pickFromAlbum();
    }
}
