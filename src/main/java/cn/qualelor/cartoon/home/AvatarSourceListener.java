/*
 * Sends a choice from the header selection dialog to AvatarPicker's permission-checking methods:
 * index 1 picks from the album, index 0 takes a photo, and other indices are ignored.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.dialog.HeaderSelectDialog;

final class AvatarSourceListener implements HeaderSelectDialog.HeaderSelectListener {
    final AvatarPicker avatarPicker;

    AvatarSourceListener(AvatarPicker avatar) {

        avatarPicker = avatar;
    }

    public void onTypeSelected(int i)
    {
        if(i == 1)
        {
            avatarPicker.pickFromAlbumWithPermission();
        } else
        if(i == 0)
        {
            avatarPicker.takePhotoWithPermission();
        }
    }
}
