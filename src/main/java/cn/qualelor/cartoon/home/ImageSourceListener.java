/*
 * Sends a header selection dialog choice to ImagePicker: index 1 picks from the album, index 0
 * takes a photo, and any other index does nothing.
 */
package cn.qualelor.cartoon.home;

import cn.qualelor.cartoon.dialog.HeaderSelectDialog;

final class ImageSourceListener implements HeaderSelectDialog.HeaderSelectListener {
    final ImagePicker picker;

    ImageSourceListener(ImagePicker image) {

        picker = image;
    }

    public void onTypeSelected(int i)
    {
        if(i == 1)
        {
            picker.pickFromAlbum();
        } else
        if(i == 0)
        {
            picker.takePhoto();
        }
    }
}
