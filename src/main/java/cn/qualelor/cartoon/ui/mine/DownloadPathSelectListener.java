/*
 * Picker callback for the download location: it saves the chosen path under the down_path
 * preference and, when the root actually changes, points AppSettings at the new root and starts a
 * CacheMigrationThread to move the cartoon and books folders off the old root.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.SharedPreferences;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

import java.io.File;
import java.util.ArrayList;

class DownloadPathSelectListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final SoftwareSettingsActivity activity;
    final ArrayList paths;

    DownloadPathSelectListener(SoftwareSettingsActivity activity, ArrayList paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public void autoChangeSelected(int i) {
        // With one path or none, the chosen index is ignored and the current root is saved
        // instead.
        if (this.paths.size() > 1) {
            String oldRoot = AppSettings.SD_ROOT_PATH;
            String newPath = (String) this.paths.get(i);
            SharedPreferences.Editor edit = this.activity.prefs.edit();
            edit.putString("down_path", newPath);
            // commit() writes synchronously on the calling thread, before any folder work starts.
            edit.commit();
            // The source paths are built from oldRoot before SD_ROOT_PATH is
            // reassigned. Building them after the reassignment would give the same path for both
            // ends of the copy.
            if (!oldRoot.equals(newPath)) {
                AppSettings.SD_ROOT_PATH = newPath;
                String oldCartoonDir = oldRoot + File.separator + "ksPhone" + File.separator + "uploadfile" + File.separator + "cartoon" + File.separator;
                // newPath is reused here: from now on it holds the new cartoon folder, e.g. root
                // /b gives /b/ksPhone/uploadfile/cartoon/ with the platform separator.
                newPath = AppSettings.SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + "uploadfile" + File.separator + "cartoon" + File.separator;
                String oldBooksDir = oldRoot + File.separator + "ksPhone" + File.separator + "books" + File.separator;
                AppSettings.BOOKS_ROOT_DIR = AppSettings.SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + "books" + File.separator;
                File file = new File(newPath);
                // Only the cartoon target folder is created here; the books root folder is not.
                if (!file.exists()) {
                    file.mkdirs();
                }
                new CacheMigrationThread(this, oldCartoonDir, newPath, oldBooksDir).start();
                return;
            }
            return;
        }
        SharedPreferences.Editor edit2 = this.activity.prefs.edit();
        edit2.putString("down_path", AppSettings.SD_ROOT_PATH);
        edit2.commit();
    }

    @Override
    public void back() {
    }
}
