/*
 * Action sheet callback that ignores the item index and starts camera capture through the avatar
 * picker of the fragment that the avatar click listener holds.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.dialog.ActionSheetDialog.ActionSheetListener;

class AvatarCameraPickListener implements ActionSheetListener {
        final MineAvatarClickListener outer;
        AvatarCameraPickListener(MineAvatarClickListener mineAvatarClickListener) {
            outer = mineAvatarClickListener;
        }

        @Override
        public void onClick(int which) {
            outer.outer.avatarPicker.takePhoto();
        }
    }
