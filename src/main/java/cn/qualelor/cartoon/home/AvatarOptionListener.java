/*
 * Sends a choice from the header selection dialog to AvatarPicker without permission checks: index
 * 1 opens the album, index 0 the camera, any other index nothing.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.dialog.HeaderSelectDialog;

final class AvatarOptionListener implements HeaderSelectDialog.HeaderSelectListener {
    final AvatarPicker avatarPicker;

    AvatarOptionListener(AvatarPicker avatar) {

        avatarPicker = avatar;

    }

    public void onTypeSelected(int i)
    {
        if(i == 1)
        {
            avatarPicker.pickFromAlbum();
        } else
        if(i == 0)
        {
            avatarPicker.takePhoto();
        }
    }
}
