/*
 * Dialog button handler that requests again, through the picker's activity, the one permission and
 * request code it was built with, so the result reaches that activity's permission callback.
 */
package cn.qualelor.cartoon.home;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRetryListener implements DialogInterface.OnClickListener {
    final AvatarPicker picker;
    final String permission;
    final int requestCode;

    PermissionRetryListener(AvatarPicker avatar, String permission, int requestCode) {
        picker = avatar;
        this.permission = permission;
        this.requestCode = requestCode;
    }
    public void onClick(DialogInterface dialogInterface, int i)
    {
        ActivityCompat.requestPermissions(picker.activity, new String[] {
                permission
        }, requestCode);
    }
}
