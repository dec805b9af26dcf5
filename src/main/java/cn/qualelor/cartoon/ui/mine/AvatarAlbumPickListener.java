/*
 * Action sheet callback that ignores the item index and asks the avatar picker of the fragment,
 * reached through the avatar click listener, to pick an image from the album.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.dialog.ActionSheetDialog.ActionSheetListener;

class AvatarAlbumPickListener implements ActionSheetListener {
        final MineAvatarClickListener outer;
        AvatarAlbumPickListener(MineAvatarClickListener mineAvatarClickListener) {
            outer = mineAvatarClickListener;
        }

        @Override
        public void onClick(int which) {
            outer.outer.avatarPicker.pickFromAlbum();
        }
    }
