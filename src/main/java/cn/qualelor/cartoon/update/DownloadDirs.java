/*
 * Picks the folder for downloaded update packages: app-specific external storage when the system
 * offers it, otherwise an "update" folder in the app's internal files, creating the folder when it
 * doesn't exist yet.
 */
package cn.qualelor.cartoon.update;

import android.content.Context;

import java.io.File;

/** Where DownloadService keeps the downloaded install package. */
class DownloadDirs {
    static File getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir("update");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "update");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
